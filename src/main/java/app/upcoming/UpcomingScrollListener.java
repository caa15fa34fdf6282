/*
 * Loads further pages of match dates when the horizontal date strip is scrolled to its last item.
 * It works directly on the fragment's page, loading, dates, presenter and app fields. It raises
 * page and sets loading before asking the presenter. If the request cannot be sent, it undoes
 * those changes.
 */
package app.upcoming;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Application.DalvaVex;

public class UpcomingScrollListener extends RecyclerView.OnScrollListener {

    public final UpcomingMatchFragment2 fragment;

    public UpcomingScrollListener(UpcomingMatchFragment2 frag) {
        fragment = frag;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast relies on the LinearLayoutManager that initViews gives the date strip.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // onScrolled fires on every scroll step, so without this check one fling could request the
        // same page many times.
        if (fragment.loading) {
            // still loading
            return;
        }

        // Example: with 20 dates loaded, showing index 19 triggers this; page goes from 1 to 2 and
        // page 2 is requested.
        if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == fragment.dates.size() - 1) {
            fragment.page++;
            try {
                if (DalvaVex.isNetworkAvailable(fragment.getActivity())) {
                    fragment.loading = true;
                    fragment.presenter.loadPastMatchPage(String.valueOf(fragment.app.sessionHelper.sportsId), fragment.app.sessionHelper.authToken, fragment.page);
                } else {
                    // Rolls page back so the next scroll to the end asks for the same page again;
                    // loading was never set.
                    fragment.page--;
                    Toast.makeText(fragment.getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                fragment.page--;
                fragment.loading = false;
            }
        }

    }
}
