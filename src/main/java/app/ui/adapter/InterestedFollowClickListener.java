/*
 * Handles taps on an InterestedAdapter follow button. A signed-in user (guest "0") has the follow
 * passed to MediaBinder.bindItem with the session's sportsId, the row's id and user type, the auth
 * token, "1" and the row's button. A guest instead gets a toast, a RegistrationActivity launch and
 * a WantToContinueDialog.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalvavex.Activity.Registration.RegistrationActivity;
import com.dalvavex.R;

import app.helpers.WantToContinueDialog;

public class InterestedFollowClickListener implements View.OnClickListener {

    public final InterestedAdapter adapter;
    public final int position;
    public final InterestedAdapter.InterestedViewHolder holder;


    public InterestedFollowClickListener(InterestedAdapter adapter, int position, InterestedAdapter.InterestedViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0")) {
            adapter.listener.bindItem(v, position, String.valueOf(adapter.app.sessionHelper.sportsId), adapter.items.get(position).getId(), adapter.app.sessionHelper.authToken, adapter.items.get(position).getUserType(), "1", holder.followButton);

        } else {

            // The toast text comes from the gust_out string resource.
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.gust_out), Toast.LENGTH_SHORT).show();

            Intent r = new Intent(adapter.context, RegistrationActivity.class);
            // NEW_TASK with CLEAR_TASK starts registration as a fresh task and clears the
            // activities already in that task.
            r.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            adapter.context.startActivity(r);

            // The dialog is shown on the same context after startActivity has been called.
            new WantToContinueDialog(adapter.context).show();

        }


    }
}
