// Stand-in for Jzvd's base video player view (cn.jzvd.Jzvd). No renderer is rebuilt: nothing ever
// plays. d0 = a static setting flag (which of Jzvd's flags the code does not show, so it keeps its
// obfuscated name).
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Jzvd extends FrameLayout {
    public static boolean d0;

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** none plays. */
    public static void releaseAllVideos() {
    }
}
