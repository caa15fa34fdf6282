/*
 * Pages the date strip of a PastMatchFragment. When the last loaded date becomes visible and no
 * page is in flight, it raises the fragment's page, sets loading and asks the presenter for that
 * page of dates.
 */
package app.upcoming;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Application.DalvaVex;

public class PastMatchScrollListener extends RecyclerView.OnScrollListener {
    public final PastMatchFragment fragment;

    public PastMatchScrollListener(PastMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast relies on initViews having given the date strip a LinearLayoutManager, the only
        // list this listener is attached to.
        LinearLayoutManager layoutManager
                = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Request the next page of match dates once the last loaded date is reached
        if (!fragment.loading && layoutManager != null && layoutManager.findLastVisibleItemPosition() == fragment.matchDates.size() - 1) {
            // The page number advances only when a request is sent.
            try {
                if (DalvaVex.isNetworkAvailable(fragment.getActivity())) {
                    fragment.page++;
                    fragment.loading = true;
                    fragment.presenter.loadUpcomingMatchPage(String.valueOf(fragment.app.sessionHelper.sportsId), fragment.app.sessionHelper.authToken, fragment.page);
                } else {
                    Toast.makeText(fragment.getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // If the request throws after page and loading were set, both are rolled back, so
                // page 3 returns to 2. If the network check itself throws, loading is still false
                // and nothing is undone.
                e.printStackTrace();
                if (fragment.loading) {
                    fragment.page--;
                    fragment.loading = false;
                }
            }
        }
    }
}
