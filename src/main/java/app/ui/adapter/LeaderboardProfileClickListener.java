/*
 * Opens the profile screen for a tapped leaderboard row, passing the row's user id as
 * "profile_id", read from the adapter's current list by the bind-time position.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class LeaderboardProfileClickListener implements View.OnClickListener {
    public final LeaderboardAdapter adapter;
    public final int position;

    public LeaderboardProfileClickListener(LeaderboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProfileActivity.class);
        intent.putExtra("profile_id", adapter.items.get(position).getUserId());
        adapter.context.startActivity(intent);
    }
}
