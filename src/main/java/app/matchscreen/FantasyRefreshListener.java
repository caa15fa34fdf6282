/*
 * Pull-to-refresh handler for a LiveMatchFantasyActivity's XRecyclerView. When the network is
 * available, it resets the activity's count to 1 and calls fetchFantasy again. Otherwise it shows
 * a short "Check your internet connection" toast. Load-more does nothing.
 */
package app.matchscreen;

import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Activity.LiveMatchScreen.LiveMatchFantasyActivity;
import com.dalvavex.Application.DalvaVex;

public class FantasyRefreshListener implements XRecyclerView.LoadingListener {

    public final LiveMatchFantasyActivity activity;

    public FantasyRefreshListener(LiveMatchFantasyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (DalvaVex.isNetworkAvailable(activity.getApplicationContext())) {
            activity.count = 1;
            activity.fetchFantasy();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMore() {

    }
}
