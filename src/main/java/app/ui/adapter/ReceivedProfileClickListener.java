/*
 * Opens ProfileActivity for the item at the captured position in a FollowersAdapter2, passing its
 * profile id as profile_id.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class ReceivedProfileClickListener implements View.OnClickListener {

    public final FollowersAdapter2 adapter;
    public final int position;

    public ReceivedProfileClickListener(FollowersAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,ProfileActivity.class);
        // The index is read at click time from the adapter's current items list.
        intent.putExtra("profile_id",adapter.items.get(position).getProfileId());
        adapter.context.startActivity(intent);
    }
}
