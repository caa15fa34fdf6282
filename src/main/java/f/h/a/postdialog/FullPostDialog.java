/*
 * Dialog tied to a FullPostActivity, so that the back key first leaves fullscreen when the
 * activity's fullscreen flag is set.
 */
package f.h.a.postdialog;

import android.app.Dialog;
import android.content.Context;

import com.dalvavex.Activity.FullPostScreen.FullPostActivity;

public class FullPostDialog extends Dialog {
    public final FullPostActivity activity;

    public FullPostDialog(FullPostActivity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        // Fullscreen is exited before the default back handling of the dialog runs.
        if (activity.isFullscreen)
            FullPostActivity.exitFullscreen(activity);
        super.onBackPressed();
    }
}
