/*
 * Dialog whose back press first calls PostAdapter.exitFullscreen when the adapter's isFullscreen
 * flag is set, then runs the default Dialog back handling.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;

class MatchExitDialog extends Dialog {
    private PostAdapter activity;

    public MatchExitDialog(PostAdapter a, Context context, int themeResId) {
        super(context, themeResId);
        activity = a;
    }

    @Override
    public void onBackPressed() {
        if (activity.isFullscreen) PostAdapter.exitFullscreen(activity);
        super.onBackPressed();
    }
}
