// Stand-in for Glide's entry point: with(context) gives the request manager for that context.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    /**
     * Makes a new manager each call, untied to any lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }
}
