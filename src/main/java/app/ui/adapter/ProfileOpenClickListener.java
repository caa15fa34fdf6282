/*
 * Opens the profile screen for a tapped followers row, sending that follower's user id as
 * "profile_id", read from the adapter's list by the bind-time position.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class ProfileOpenClickListener implements View.OnClickListener {
    public final FollowersAdapter adapter;
    public final int position;

    public ProfileOpenClickListener(FollowersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProfileActivity.class);
        intent.putExtra("profile_id", adapter.followers.get(position).getUserId());
        adapter.context.startActivity(intent);
    }
}
