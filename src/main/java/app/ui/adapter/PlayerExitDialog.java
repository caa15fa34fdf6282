/*
 * Dialog whose back press first calls PostFeedAdapter.exitFullscreen when that adapter's
 * isFullscreen flag is set, then runs the default Dialog back handling.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;

class PlayerExitDialog extends Dialog {
    private PostFeedAdapter activity;

    public PlayerExitDialog(PostFeedAdapter act, Context context, int themeResId) {
        super(context, themeResId);
        activity = act;
    }

    @Override
    public void onBackPressed() {
        if (activity.isFullscreen) PostFeedAdapter.exitFullscreen(activity);
        super.onBackPressed();
    }
}
