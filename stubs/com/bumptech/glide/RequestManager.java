// Stand-in for Glide's RequestManager: starts request builders for one context. Every caller takes
// the result as a Drawable, so the builders deliver the decoded image as a BitmapDrawable.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class RequestManager {
    protected final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** The builder that the load(..) calls return. */
    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(context);
    }

    /** Cancels the view's pending request and shows nothing. */
    public void clear(ImageView view) {
        RequestBuilder.cancel(view);
        view.setImageDrawable(null);
    }

    public RequestBuilder<Drawable> load(String url) {
        return asDrawable().load(url);
    }
}
