// Stand-in for Glide's RequestManager: starts request builders for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import f.c.a.h_2;

public class RequestManager {
    protected final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** asDrawable(): the builder that the load(..) calls return. */
    protected h_2<Drawable> drawables() {
        return new h_2<>(context);
    }

    /** Cancels the view's pending request and shows nothing. */
    public void clear(ImageView view) {
        RequestBuilder.cancel(view);
        view.setImageDrawable(null);
    }

    public RequestBuilder<Drawable> load(String url) {
        return drawables().load(url);
    }
}
