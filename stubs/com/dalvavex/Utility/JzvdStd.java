// Stand-in for Jzvd's JzvdStd video player view (a library class kept under the app's package). No
// renderer is rebuilt: it shows only its thumbnail and never plays.
package com.dalvavex.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

public class JzvdStd extends Jzvd {
    public final ImageView thumbImageView;
    public String url, title;
    public int screen;

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public JzvdStd(Context context) {
        this(context, null);
    }

    /**
     * The owner argument is ignored, and only the other three values are stored.
     */
    public void setUp(String url, String title, int screen, Object owner) {
        this.url = url;
        this.title = title;
        this.screen = screen;
    }

    /** there is no renderer, so nothing starts. */
    public void startVideo() {
    }
}
