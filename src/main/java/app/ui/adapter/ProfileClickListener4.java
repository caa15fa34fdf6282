/*
 * Opens ProfileActivity for a search row from the adapter's context, with the profile_id extra
 * holding the user id read at click time from whatever item sits at the bound position.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class ProfileClickListener4 implements View.OnClickListener {

    public final SearchAdapter adapter;
    public final int position;

    public ProfileClickListener4(SearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent profileIntent = new Intent(adapter.context, ProfileActivity.class);
        profileIntent.putExtra("profile_id", adapter.items.get(position).getUserId());
        adapter.context.startActivity(profileIntent);

    }
}
