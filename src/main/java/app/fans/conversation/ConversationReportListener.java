/*
 * Sends the text typed into the report dialog for one post to the fragment's presenter when the
 * report button is tapped. At click time it reads the fragment's current messageField and its
 * posts list by index, and it hands the dialog to the presenter along with the request.
 */
package app.fans.conversation;

import android.app.AlertDialog;
import android.view.View;

public class ConversationReportListener implements View.OnClickListener
{
    public final int position;
    public final AlertDialog dialog;
    public final FansConversationFragment fragment;

    public ConversationReportListener(FansConversationFragment frag, int id, AlertDialog frame) {
        fragment = frag; position = id; dialog = frame;
    }

    @Override
    public void onClick(View view1) {
        fragment.presenter.submitComment(String.valueOf(fragment.app.sessionHelper.sportsId),
                fragment.app.sessionHelper.authToken,
                fragment.posts.get(position).getPostId(),
                fragment.messageField.getText().toString(),
                dialog);
    }
}
