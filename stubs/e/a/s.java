// Stand-in for Jzvd's base video player view (cn.jzvd.Jzvd) under its obfuscated name. No renderer
// is rebuilt: nothing ever plays. d0 = a static setting flag, A() = releaseAllVideos.
package e.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class s extends FrameLayout {
    public static boolean d0;

    public s(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** releaseAllVideos: none plays. */
    public static void A() {
    }
}
