/*
 * Opens ProfileActivity for a tapped TopFansAdapter row, with the fan's id as "profile_id". The
 * position is fixed at bind time and looked up in the adapter's current fans list when the tap
 * happens.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class TopFanProfileClickListener2 implements View.OnClickListener {


    public final TopFansAdapter adapter;
    public final int position;


    public TopFanProfileClickListener2(TopFansAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        Intent profileIntent = new Intent(adapter.context, ProfileActivity.class);
        profileIntent.putExtra("profile_id", adapter.fans.get(position).getId());
        adapter.context.startActivity(profileIntent);

    }
}
