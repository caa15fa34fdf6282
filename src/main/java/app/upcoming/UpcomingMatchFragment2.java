/*
 * Shows a horizontal strip of match dates, loaded page by page, and below it the matches for the
 * selected date. onCreateView resets the paging state and requests the first page of dates.
 * showMatchDates appends each page and builds the date adapter once. On page 1 it selects the
 * first date and fetches that date's matches. Tapping a date clears the match list, marks that
 * date and fetches again. UpcomingScrollListener reads and writes page, loading, dates, presenter
 * and app directly to request more dates. loading is set while a page is outstanding and cleared
 * in showMatchDates.
 */
package app.upcoming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Api.LiveMatchResponse;
import com.dalvavex.Api.MatchDateModel;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseFragment;
import app.ui.adapter.LiveMatchAdapter;
import app.ui.adapter.MatchDateAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpcomingMatchFragment2 extends BaseFragment implements UpcomingMatchView {


    public RecyclerView matchList;
    public LinearLayoutManager layoutManager;
    public UpcomingMatchPresenter presenter;
    public List<LiveMatchResponse> matches;
    public DalvaVex app;
    public LiveMatchAdapter matchAdapter;
    public ProgressBar progressBar;

    public TextView noDataText;

    /**
     * The last date page requested; the scroll listener raises it before each request and lowers
     * it again when the request cannot be sent.
     */
    public int page = 1;

    public RecyclerView dateList;
    /**
     * The date sent with each match request; it is set from dates before every call to
     * fetchMatches.
     */
    public String selectedDate = "";
    public List<MatchDateModel> dates = new ArrayList<>();
    public MatchDateAdapter dateAdapter;
    /**
     * True while a date page is outstanding; the scroll listener sets it and checks it, and
     * showMatchDates clears it.
     */
    public boolean loading = false;

    @Override
    public void initViews(View v) {
        dateList = (RecyclerView) v.findViewById(R.id.rv_matchdates);
        dateList.setVisibility(View.VISIBLE);
        dateList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        matchList = (RecyclerView) v.findViewById(R.id.rv_upcomming_quiz);
        noDataText = (TextView) v.findViewById(R.id.tv_nodata);
        layoutManager = new LinearLayoutManager(getActivity());
        matchList.setLayoutManager(layoutManager);
        // The adapter holds the matches list, which showLiveMatches fills and the date click
        // clears; the listener given here overrides nothing.
        matchAdapter = new LiveMatchAdapter(getActivity(), matches);
        matchAdapter.setListener(new LiveMatchAdapter.MatchListener() {
        });
        matchAdapter.expanded = true;
        matchList.setAdapter(matchAdapter);

        // reaching the end of the date strip loads the next page of dates
        dateList.addOnScrollListener(new UpcomingScrollListener(this));

    }

    public void initPresenter() {
        presenter = new UpcomingMatchPresenter(this);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void fetchMatches() {
        if (DalvaVex.isNetworkAvailable(getActivity())) {
            showProgress();
            // Sends selectedDate, so callers must set it first; the sports id goes as the first
            // argument.
            presenter.loadPastMatches(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, selectedDate);
        } else
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_livematch_upcomming, container, false);
        // The fields outlive a destroyed view, so they are reset here: a null dateAdapter makes
        // showMatchDates build a new adapter over the new dates list, and page and loading restart
        // the paging.
        matches = new ArrayList<>();
        dates = new ArrayList<>();
        dateAdapter = null;
        page = 1;
        loading = false;
        app = (DalvaVex) getActivity().getApplication();
        progressBar = (ProgressBar) v.findViewById(R.id.progress);

        FirebaseAnalytics.getInstance(getActivity()).logEvent("upcomingmatch", null);

        initPresenter();

        if (DalvaVex.isNetworkAvailable(getActivity())) {
            showProgress();
            // Requests date page 1; when showMatchDates receives dates while page is 1, it selects
            // the first date and loads its matches.
            presenter.loadPastMatchPage(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
        } else Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this view from the presenter. A recreated view gets a new presenter in
        // onCreateView.
        presenter.view = null;
    }

    @Override
    public void showMatchDates(List<MatchDateModel> o) {
        // Cleared first so the scroll listener can ask for another page even when this page is
        // empty or null.
        loading = false;
        if (o != null && o.size() > 0) {

            // Appends, so dates keeps every page received and positions in the strip are indexes
            // into it.
            dates.addAll(o);

            // The adapter is built on the first non-empty page and only notified afterwards; it
            // was given the dates list itself, so appended items appear.
            if (dateAdapter == null) {
                dateAdapter = new MatchDateAdapter(getActivity(), dates);
                dateAdapter.listener = new MatchDateAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Clears the previous date's matches before the new request, since
                        // showLiveMatches only appends; selectedDate is set before fetchMatches,
                        // which sends it.
                        matches.clear();
                        matchAdapter.notifyDataSetChanged();
                        selectDate(dates, position);
                        selectedDate = dates.get(position).match_date;
                        fetchMatches();
                    }
                };
                dateList.setAdapter(dateAdapter);
            } else
                dateAdapter.notifyDataSetChanged();

            // Only the first date page picks a date. Example: page 1 with three dates sets
            // selectedDate to the date at index 0, requests its matches and marks index 0
            // selected; later pages leave the user's choice alone.
            if (page == 1) {
                selectedDate = dates.get(0).match_date;
                fetchMatches();
                selectDate(dates,0);
            }
        }
    }

    /**
     * Sets isSelected only at selPos and clears it everywhere else, so exactly one date is marked
     * when selPos is in range; an out-of-range selPos clears them all.
     */
    public final void selectDate(List<MatchDateModel> dates, int selPos) {
        for (int i = 0; i < dates.size(); i++) {
            if (i == selPos)
                dates.get(i).isSelected = true;
            else
                dates.get(i).isSelected = false;
        }

        if (dateAdapter != null)
            dateAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLiveMatches(List<LiveMatchResponse> m, int page) {

        // Each response is appended whatever its page; the list is emptied only in onCreateView
        // and by the date click.
        if (m != null) {
            if (page == 1) {
                matches.addAll(m);
            } else {
                matches.addAll(m);
            }
        }

        // The empty-state text reflects the whole list, so it shows when the selected date has no
        // matches.
        if (matches.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
        matchAdapter.setMatches(matches);
    }

}
