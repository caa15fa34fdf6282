/*
 * Highlights one PostAdapter row by showing whatsAppLayout and painting nameImageLayout white. A
 * Handler tied to the clicking thread's Looper then runs FollowRefreshTask after 1000 ms and
 * FollowHighlightResetTask after 5000 ms. The fields stay package-private so those tasks can read
 * them.
 */
package app.ui.adapter;

import android.os.Handler;
import android.view.View;

import com.dalvavex.R;

public class FollowHighlightClickListener implements View.OnClickListener {
    final PostAdapter adapter;
    final PostAdapter.PostViewHolder holder;
    final int position;

    public FollowHighlightClickListener(PostAdapter a, PostAdapter.PostViewHolder h, int p) {
        adapter = a;
        holder = h;
        position = p;
    }

    @Override
    public void onClick(View v) {
        holder.whatsAppLayout.setVisibility(View.VISIBLE);
        holder.whatsAppLayout.invalidate();
        holder.nameImageLayout.setBackgroundColor(adapter.activity.getResources().getColor(R.color.white));
        // Each click queues its own pair of tasks, so two clicks within five seconds give two
        // refresh runs and two resets.
        final Handler h = new Handler();
        h.postDelayed(new FollowRefreshTask(this), 1000);
        h.postDelayed(new FollowHighlightResetTask(this), 5000);
    }
}
