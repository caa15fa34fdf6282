/*
 * Handles a tap on a leaderboard row's follow button. A non-guest session passes the session's
 * sportsId and auth token, the row's user id and type, the literal "1" and the follow layout to
 * the adapter's MediaBinder. A guest session is shown a toast and sent to registration.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.helpers.WantToContinueDialog;
import com.dalvavex.Activity.Registration.RegistrationActivity;
import com.dalvavex.R;

public class LeaderboardClickListener implements View.OnClickListener {
    public final LeaderboardAdapter adapter;
    public final int position;
    public final LeaderboardAdapter.LeaderboardHolder holder;

    public LeaderboardClickListener(LeaderboardAdapter adapter, int position, LeaderboardAdapter.LeaderboardHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only a guest value of "0" (case ignored) takes the follow path; any other value takes
        // the guest branch.
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0")) {
            adapter.actionListener.bindItem(view, position,
                    String.valueOf(adapter.app.sessionHelper.sportsId),
                    adapter.items.get(position).getUserId(),
                    adapter.app.sessionHelper.authToken,
                    adapter.items.get(position).getUserType(),
                    "1",
                    holder.followLayout);
        } else {
            // Guest users are sent to registration
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.gust_out), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(adapter.context, RegistrationActivity.class);
            // NEW_TASK together with CLEAR_TASK ends the current task so registration starts
            // fresh; the dialog is then shown on the adapter's context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.context.startActivity(intent);
            WantToContinueDialog dialog = new WantToContinueDialog(adapter.context);
            dialog.show();
        }
    }
}
