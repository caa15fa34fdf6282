/*
 * Shows a horizontal strip of dates and the list of matches for the selected date. On creation it
 * resets its state and requests page 1 of dates. showMatchDates appends the dates, builds the date
 * adapter once, and on page 1 selects the first date and requests its matches through loadMatches.
 * showLiveMatches appends each answer to liveMatches, which the match adapter displays. Tapping a
 * date clears the matches and reloads them for that date. PastMatchScrollListener requests further
 * date pages as the strip reaches its end, sharing the page and loading fields with this fragment.
 */
package app.upcoming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class PastMatchFragment extends BaseFragment implements UpcomingMatchView {

    public UpcomingMatchPresenter presenter;
    public LinearLayoutManager layoutManager;
    public LiveMatchAdapter adapter;
    public RecyclerView upcomingQuizList, matchDateList;
    public List<LiveMatchResponse> liveMatches;
    public DalvaVex app;
    /**
     * Number of the date page last requested. The scroll listener raises it before each further
     * request, and showMatchDates only auto-selects a date while it is 1.
     */
    public int page = 1;
    public TextView noDataText;
    /**
     * Date sent with loadMatches; it stays empty until the first date page arrives.
     */
    public String selectedDate = "";
    /**
     * True while a further date page is in flight. The scroll listener sets it and showMatchDates
     * clears it, so one scroll to the end doesn't send several requests.
     */
    public boolean loading = false;
    public List<MatchDateModel> matchDates = new ArrayList<>();
    public MatchDateAdapter dateAdapter;
    public ProgressBar progressBar;

    @Override
    public void initViews(View view) {

        matchDateList = (RecyclerView) view.findViewById(R.id.rv_matchdates);
        matchDateList.setVisibility(View.VISIBLE);
        LinearLayoutManager dateLayoutManager
                = new LinearLayoutManager(getActivity());
        dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        matchDateList.setLayoutManager(dateLayoutManager);
        upcomingQuizList = (RecyclerView) view.findViewById(R.id.rv_upcomming_quiz);
        noDataText = (TextView) view.findViewById(R.id.tv_nodata);
        layoutManager = new LinearLayoutManager(getActivity());
        upcomingQuizList.setLayoutManager(layoutManager);
        adapter = new LiveMatchAdapter(getActivity(), liveMatches);
        adapter.setListener(new LiveMatchAdapter.MatchListener() {
        });
        adapter.onExpandChanged(1);
        upcomingQuizList.setAdapter(adapter);
        // The scroll listener goes on the date strip, because the strip is what pages; no scroll
        // listener is attached to the match list.
        setupScrollListener();
    }

    public void initPresenter() {
        presenter = new UpcomingMatchPresenter(this);
    }

    public final void setupScrollListener() {
        final RecyclerView.OnScrollListener listener = new PastMatchScrollListener(this);
        matchDateList.setOnScrollListener(listener);
    }

    /**
     * Requests matches for selectedDate through the presenter's loadMatchDates, which sends
     * getPastMatches and answers through showLiveMatches. The session's sportsId fills the userId
     * position. Without network only a toast is shown and nothing is requested.
     */
    public final void loadMatches() {
        if (DalvaVex.isNetworkAvailable(getActivity())) {
            showLoading();
            presenter.loadMatchDates(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, selectedDate);
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_livematch_upcomming, container, false);
        // A fragment instance can outlive its view, so these fields are reset here. Each new view
        // then starts again from page 1 with no dates and no date adapter.
        liveMatches = new ArrayList<>();
        matchDates.clear();
        dateAdapter = null;
        page = 1;
        loading = false;
        app = ((DalvaVex) getActivity().getApplication());
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("pastmatch", null);
        initPresenter();
        if (DalvaVex.isNetworkAvailable(getActivity())) {
            showLoading();

            // Page 1 of dates is requested first; matches are loaded only after those dates arrive
            // in showMatchDates.
            presenter.loadUpcomingMatchPage(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.view = null;
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLiveMatches(List<LiveMatchResponse> matchList, int page) {
        // A null list adds nothing but still refreshes the empty-state text. Answers are appended,
        // so a new date needs liveMatches cleared beforehand.
        if (matchList != null) {
            liveMatches.addAll(matchList);
        }
        if (liveMatches.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
        adapter.setMatches(liveMatches);
    }

    @Override
    public void showMatchDates(List<MatchDateModel> matchList) {
        // loading is cleared even for an empty page, so the listener may ask again on the next
        // scroll.
        loading = false;
        if (matchList != null && matchList.size() > 0) {
            matchDates.addAll(matchList);
            // The adapter is created on the first non-empty page. Later pages only notify it,
            // because it holds the same matchDates list.
            if (dateAdapter == null) {
                dateAdapter = new MatchDateAdapter(getActivity(), matchDates);
                dateAdapter.listener = new MatchDateAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Old matches are cleared first because showLiveMatches appends.
                        // selectedDate must be set before loadMatches, which reads it.
                        liveMatches.clear();
                        adapter.notifyDataSetChanged();
                        selectDate(matchDates, position);
                        selectedDate = matchDates.get(position).match_date;
                        loadMatches();
                    }
                };
                matchDateList.setAdapter(dateAdapter);
            } else {
                dateAdapter.notifyDataSetChanged();
            }
            // Only the first page auto-selects. Page 1 sets selectedDate to dates[0] before
            // loadMatches reads it. A later page from scrolling (page 2 and up) only appends dates
            // and keeps the current selection.
            if (page == 1) {
                selectedDate = matchDates.get(0).match_date;
                loadMatches();
                selectDate(matchDates, 0);
            }
        }
    }

    /**
     * Marks only dateList[index] as selected and clears every other flag; an index outside the
     * list leaves none selected. The date adapter is notified if it exists.
     */
    public final void selectDate(List<MatchDateModel> dateList, int index) {
        for (int i = 0; i < dateList.size(); i++) {
            if (i == index)
                dateList.get(i).isSelected = true;
            else
                dateList.get(i).isSelected = false;
        }
        if (dateAdapter != null) {
            dateAdapter.notifyDataSetChanged();
        }
    }
}
