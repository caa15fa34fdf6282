/*
 * Handles a click on one PostFeedAdapter row. When the session's guest flag equals "0" ignoring
 * case, it shows the adapter's share dialog for the post at the stored position, shows
 * whatsappView and paints nameImageLayout white. It then schedules VoteReloadTask after 1000 ms
 * and VoteRestoreTask after 5000 ms on a Handler tied to the calling thread's Looper. Any other
 * guest value opens WantToContinueDialog instead.
 */
package app.ui.adapter;

import android.os.Handler;
import android.view.View;

import com.dalvavex.R;

import app.helpers.WantToContinueDialog;

public class VoteClickListener implements View.OnClickListener {
    final PostFeedAdapter adapter;
    final int position;
    final PostFeedAdapter.PostViewHolder holder;

    public VoteClickListener(PostFeedAdapter a, int p, PostFeedAdapter.PostViewHolder h) {
        adapter = a;
        position = p;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0")) {
            adapter.showShareDialog(adapter.posts.get(position).getId());
            holder.whatsappView.setVisibility(View.VISIBLE);
            holder.whatsappView.invalidate();
            holder.nameImageLayout.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
            final Handler handler = new Handler();
            handler.postDelayed(new VoteReloadTask(this), 1000);
            handler.postDelayed(new VoteRestoreTask(this), 5000);
        } else {
            new WantToContinueDialog(adapter.context).show();
        }
    }
}
