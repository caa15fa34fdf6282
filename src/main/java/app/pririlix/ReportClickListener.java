/*
 * Click listener for the report dialog's Report button. It sends the session id and token, the
 * post id at the stored position and the current text of the fragment's messageEditText to the
 * presenter, passing the dialog so that showDialogResult can dismiss it.
 */
package app.pririlix;

import android.app.AlertDialog;
import android.view.View;

public class ReportClickListener implements View.OnClickListener {

    public final IxnoLioFragment fragment;
    public final int position;
    public final AlertDialog dialog;

    public ReportClickListener(IxnoLioFragment fragment, int position, AlertDialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The presenter, post and message are read when the button is clicked, not when the
        // listener is built.
        fragment.presenter.submitComment(String.valueOf(fragment.app.sessionHelper.sportsId),
                fragment.app.sessionHelper.authToken, fragment.posts.get(position).getPostId(),
                fragment.messageEditText.getText().toString(),
                dialog);
    }
}
