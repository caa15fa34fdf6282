// Stand-in for ExoPlayer's DefaultDataSourceFactory (context and user agent).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Has no createDataSource here and only holds its arguments.
 */
public class DefaultDataSourceFactory {
    public final Context context;
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
