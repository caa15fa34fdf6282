// Stand-in for Jzvd's JzvdStd video player view (a library class kept under the app's package). No
// renderer is rebuilt: it shows only its thumbnail (k0) and never plays.
package com.dalvavex.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JzvdStd extends e.a.s {
    /** thumbImageView */
    public final ImageView k0;
    public String url, title;
    public int screen;

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        k0 = new ImageView(context);
        k0.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(k0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public JzvdStd(Context context) {
        this(context, null);
    }

    /** setUp(url, title, screen, ...) */
    public void a(String url, String title, int screen, Object owner) {
        this.url = url;
        this.title = title;
        this.screen = screen;
    }

    /** startVideo: there is no renderer, so nothing starts. */
    public void y() {
    }
}
