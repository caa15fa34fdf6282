// Stand-in for ExoPlayer's PlayerView. No renderer is rebuilt, so it shows no video: it holds only
// its controller's fullscreen button (the app's id "exo_fullscreen_icon").
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    public Player player;

    /**
     * Lacks the (Context, AttributeSet) constructor, so inflating this view from layout XML fails
     * here.
     */
    public PlayerView(Context context) {
        super(context);
        int id = context.getResources().getIdentifier("exo_fullscreen_icon", "id", context.getPackageName());
        if (id != 0) {
            ImageView fullscreenIcon = new ImageView(context);
            fullscreenIcon.setId(id);
            addView(fullscreenIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0x55));
        }
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
