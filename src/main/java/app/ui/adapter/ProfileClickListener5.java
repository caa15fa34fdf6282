/*
 * Opens ProfileActivity for the birthday-fan row at the bound position, passing that item's
 * profile id as "profile_id". The adapter's list is read at click time, so the position must still
 * be in range then.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class ProfileClickListener5 implements View.OnClickListener {
    public final BirthdayFanAdapter adapter;
    public final int position;

    public ProfileClickListener5(BirthdayFanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProfileActivity.class);
        intent.putExtra("profile_id", adapter.items.get(position).getProfileId());
        adapter.context.startActivity(intent);
    }
}
