/*
 * Dismisses the report dialog it was given when the cancel button is tapped, without sending
 * anything to the presenter.
 */
package app.fans.conversation;

import android.app.AlertDialog;
import android.view.View;

public class ConversationCancelListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public ConversationCancelListener(FansConversationFragment frag, AlertDialog frame)
    {
        dialog = frame;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
