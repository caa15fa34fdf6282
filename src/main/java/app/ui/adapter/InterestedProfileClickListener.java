/*
 * Opens ProfileActivity for a tapped InterestedAdapter row, passing the row's id under
 * "profile_id". The position is fixed at bind time, and the id is read from the adapter's current
 * list when the tap happens.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class InterestedProfileClickListener implements View.OnClickListener {

    public final InterestedAdapter adapter;
    public final int position;


    public InterestedProfileClickListener(InterestedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        Intent profileIntent = new Intent(adapter.context, ProfileActivity.class);
        profileIntent.putExtra("profile_id", adapter.items.get(position).getId());
        adapter.context.startActivity(profileIntent);
    }
}
