/*
 * On click, opens ProfileActivity with "profile_id" set to the user id of the comment at the
 * stored position. It reads CommentAdapter's comments list at click time and builds and starts the
 * Intent from the adapter's context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

class TeamProfileClickListener implements View.OnClickListener {
    private final int position;
    private final CommentAdapter host;

    TeamProfileClickListener(CommentAdapter a, int p) {
        host = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(host.context, ProfileActivity.class);
        i.putExtra("profile_id", host.comments.get(position).getUserId());
        host.context.startActivity(i);
    }
}
