package app.ui.adapter;

import android.os.Handler;
import android.view.View;

import com.dalvavex.R;

import app.helpers.WantToContinueDialog;

/**
 * Follow tap on a post row: highlight it, reload the like count after 1 s, clear the highlight
 * after 5 s.
 */
public class FollowClickListener implements View.OnClickListener {
    final PostAdapter adapter;
    final int position;
    final PostAdapter.PostViewHolder holder;

    public FollowClickListener(PostAdapter a, int p, PostAdapter.PostViewHolder h) {
        adapter = a;
        position = p;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        // Only a loginState of "0" runs this flow; any other value opens the continue dialog.
        if (adapter.app.sessionHelper.loginState.equalsIgnoreCase("0")) {
            adapter.showShareDialog(adapter.posts.get(position).getId());
            holder.highlightView.setVisibility(View.VISIBLE);
            holder.highlightView.invalidate();
            holder.highlightLayout.setBackgroundColor(adapter.activity.getResources().getColor(R.color.white));
            final Handler handler = new Handler();
            handler.postDelayed(new FollowReloadTask(this), 1000);
            handler.postDelayed(new FollowRestoreTask(this), 5000);
        } else {
            new WantToContinueDialog(adapter.activity).show();
        }
    }
}
