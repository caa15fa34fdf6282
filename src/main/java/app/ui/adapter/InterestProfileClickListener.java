/*
 * Opens ProfileActivity for the tapped fan card, passing the user's ID under "profile_id"; the
 * position was captured at bind time and is read against the adapter's current list.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class InterestProfileClickListener implements View.OnClickListener {
    public final InterestFansAdapter adapter;
    public final int position;

    public InterestProfileClickListener(InterestFansAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, ProfileActivity.class);
        i.putExtra("profile_id", adapter.items.get(position).getId());
        adapter.context.startActivity(i);
    }
}
