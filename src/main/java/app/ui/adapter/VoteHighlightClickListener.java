/*
 * Highlights one PostFeedAdapter row with no guest check: it shows whatsappView, paints
 * nameImageLayout white, and queues VoteRefreshTask and VoteHighlightResetTask on a Handler tied
 * to the calling thread's Looper. Fields are package-private so those tasks can read them.
 */
package app.ui.adapter;

import android.os.Handler;
import android.view.View;

import com.dalvavex.R;

public class VoteHighlightClickListener implements View.OnClickListener {
    final PostFeedAdapter adapter;
    final PostFeedAdapter.PostViewHolder holder;
    final int position;


    public VoteHighlightClickListener(PostFeedAdapter a, PostFeedAdapter.PostViewHolder h, int p) {
        adapter = a;
        holder = h;
        position = p;
    }

    @Override
    public void onClick(View v) {
        holder.whatsappView.setVisibility(View.VISIBLE);
        holder.whatsappView.invalidate();
        holder.nameImageLayout.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
        // Refresh data after 1 second and reset UI after 5 seconds
        final Handler handler = new Handler();
        handler.postDelayed(new VoteRefreshTask(this), 1000);
        handler.postDelayed(new VoteHighlightResetTask(this), 5000);
    }
}
