/*
 * Opens ProfileActivity for the referral row at the stored position, passing that user's id as
 * profile_id.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class ProfileClickListener3 implements View.OnClickListener{

    public final ReferralAdapter adapter ;
    public final int position ;

    public ProfileClickListener3(final ReferralAdapter adapter, final int position) {
        this.adapter = adapter ;
        this.position = position ;
    }

    @Override
    public void onClick(View v) {
        Intent profileIntent = new Intent(adapter.context, ProfileActivity.class);
        // The id is read from adapter.items at click time, using the position fixed when the row
        // was bound.
        profileIntent.putExtra("profile_id",adapter.items.get(position).getId());
        adapter.context.startActivity(profileIntent);

    }
}
