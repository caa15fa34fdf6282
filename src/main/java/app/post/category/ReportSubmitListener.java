/*
 * Sends a report when the dialog's submit button is clicked. The fragment, the row position and
 * the dialog are fixed when the dialog is built.
 */
package app.post.category;

import android.app.AlertDialog;
import android.view.View;

public class ReportSubmitListener implements View.OnClickListener {
    public final int position;
    public final AlertDialog dialog;
    public final CategoryPostsFragment fragment;

    public ReportSubmitListener(CategoryPostsFragment fragment, int position, AlertDialog dialog) {
        this.fragment = fragment;
        this.position=position;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // Reads reportMessage and posts at click time, so position indexes the list as it is at
        // that moment.
        fragment.presenter.loadMatchAlert(String.valueOf(fragment.app.sessionHelper.sportsId), fragment.app.sessionHelper.authToken, fragment.posts.get(position).getId(), fragment.reportMessage.getText().toString(),dialog);
    }
}
