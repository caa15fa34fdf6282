// Stand-in for ExoPlayer's DefaultDataSourceFactory (context and user agent).
package f.f.a.c.f1;

import android.content.Context;

public class o {
    public final Context context;
    public final String userAgent;

    public o(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
