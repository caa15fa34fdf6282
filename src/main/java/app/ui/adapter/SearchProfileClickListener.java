/*
 * Opens ProfileActivity for the tapped search row, passing the user's ID under "profile_id"; the
 * position was captured at bind time and is read against the adapter's current items list.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class SearchProfileClickListener implements View.OnClickListener {
    public final SearchListAdapter adapter;
    public final int position;

    public SearchProfileClickListener(SearchListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(adapter.context, ProfileActivity.class);
        i.putExtra("profile_id", adapter.items.get(position).getId());
        adapter.context.startActivity(i);
    }
}
