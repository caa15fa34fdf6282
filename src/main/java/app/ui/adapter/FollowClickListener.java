package app.ui.adapter;

import android.os.Handler;
import android.view.View;

import com.dalvavex.R;

import app.helpers.WantToContinueDialog;

/**
 * Follow tap on a FollowersAdapter2 row, or on a PostAdapter post row. A post row is highlighted,
 * captured for sharing after 1 s, and cleared after 5 s.
 */
public class FollowClickListener implements View.OnClickListener {
    public final FollowersAdapter2 owner;
    public final int position;
    public final FollowersAdapter2.FollowersViewHolder rowHolder;
    final PostAdapter adapter;
    final PostAdapter.PostViewHolder holder;

    public FollowClickListener(FollowersAdapter2 followersAdapter2, int listPosition, FollowersAdapter2.FollowersViewHolder viewHolder) {

        owner=followersAdapter2;
        position=listPosition;
        rowHolder=viewHolder;
        adapter = null;
        holder = null;
    }

    public FollowClickListener(PostAdapter a, int p, PostAdapter.PostViewHolder h) {
        adapter = a;
        position = p;
        holder = h;
        owner = null;
        rowHolder = null;
    }

    @Override
    public void onClick(View v) {
        if (owner != null) {
            // Looks up the bind-time position in owner.items as the list stands at click time. Passes
            // "1" and the row's followLayout to the callback.
            owner.callback.bindItem(v, position, String.valueOf(owner.app.sessionHelper.sportsId), owner.items.get(position).getId(), owner.app.sessionHelper.authToken, owner.items.get(position).getUserType(), "1", rowHolder.followLayout);
            return;
        }
        // Only a guest value of "0" runs this flow; any other value opens the continue dialog.
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0")) {
            adapter.showShareDialog(adapter.posts.get(position).getId());
            holder.whatsAppLayout.setVisibility(View.VISIBLE);
            holder.whatsAppLayout.invalidate();
            holder.nameImageLayout.setBackgroundColor(adapter.activity.getResources().getColor(R.color.white));
            final Handler handler = new Handler();
            handler.postDelayed(new FollowReloadTask(this), 1000);
            handler.postDelayed(new FollowRestoreTask(this), 5000);
        } else {
            new WantToContinueDialog(adapter.activity).show();
        }
    }
}
