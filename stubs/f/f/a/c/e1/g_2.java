// Stand-in for ExoPlayer's PlayerView. No renderer is rebuilt, so it shows no video: it holds only
// its controller's fullscreen button (the app's id "exo_fullscreen_icon").
package f.f.a.c.e1;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import f.f.a.c.r0;

public class g_2 extends FrameLayout {
    public r0 player;

    public g_2(Context context) {
        super(context);
        int id = context.getResources().getIdentifier("exo_fullscreen_icon", "id", context.getPackageName());
        if (id != 0) {
            ImageView fullscreenIcon = new ImageView(context);
            fullscreenIcon.setId(id);
            addView(fullscreenIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0x55));
        }
    }

    public void setPlayer(r0 player) {
        this.player = player;
    }
}
