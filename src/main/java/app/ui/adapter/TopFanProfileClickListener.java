/*
 * On click, opens ProfileActivity with "profile_id" set to getId() of the fan at the stored
 * position. It reads TopFanAdapter's topFans at click time and builds and starts the Intent from
 * the adapter's context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

class TopFanProfileClickListener implements View.OnClickListener {
    private final int position;
    private final TopFanAdapter host;

    TopFanProfileClickListener(TopFanAdapter a, int p) {
        host = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(host.context, ProfileActivity.class);
        i.putExtra("profile_id", host.topFans.get(position).getId());
        host.context.startActivity(i);
    }
}
