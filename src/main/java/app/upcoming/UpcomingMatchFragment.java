/*
 * Shows the live match list and hides the date strip of the layout it inflates. On creation it
 * logs an analytics event and, with network, requests live matches once through loadLiveMatches.
 * The answer arrives in showLiveMatches, which appends it to liveMatches and hands that list to
 * the adapter. This screen does no paging, and showMatchDates does nothing.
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

import java.util.ArrayList;
import java.util.List;

public class UpcomingMatchFragment extends BaseFragment implements UpcomingMatchView {

    public UpcomingMatchPresenter presenter;
    public LinearLayoutManager layoutManager;
    public LiveMatchAdapter adapter;
    public RecyclerView upcomingQuizList,matchDateList;
    public List<LiveMatchResponse> matches;
    public List<LiveMatchResponse> liveMatches;
    public DalvaVex app;
    public TextView noDataText;
    public ProgressBar progressBar;

    /**
     * Android recreates fragments through a public no-argument constructor, so this constructor
     * has to remain.
     */
    public UpcomingMatchFragment() {

    }

    @Override
    public void initViews(View view) {

        matchDateList = (RecyclerView) view.findViewById(R.id.rv_matchdates);
        // This screen loads no dates, so the date strip is hidden.
        matchDateList.setVisibility(View.GONE);
        upcomingQuizList = (RecyclerView) view.findViewById(R.id.rv_upcomming_quiz);
        noDataText=(TextView) view.findViewById(R.id.tv_nodata);

        layoutManager = new LinearLayoutManager(getActivity());
        upcomingQuizList.setLayoutManager(layoutManager);
        adapter = new LiveMatchAdapter(getActivity(), liveMatches);
        adapter.setListener(new LiveMatchAdapter.MatchListener() {
        });
        adapter.onExpandChanged(1);
        upcomingQuizList.setAdapter(adapter);
    }

    public void initPresenter() {
        presenter = new UpcomingMatchPresenter(this);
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
        View view= inflater.inflate(R.layout.fragment_livematch_upcomming, container, false);
        matches=new ArrayList<>();
        liveMatches=new ArrayList<>();
        app = ((DalvaVex) getActivity().getApplication());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("livematch", null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        initPresenter();
        if (DalvaVex.isNetworkAvailable(getActivity())) {
            showLoading();

            // The session's sportsId is sent in the userId position of loadLiveMatches.
            presenter.loadLiveMatches(String.valueOf(app.sessionHelper.sportsId),app.sessionHelper.authToken);
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * This screen requests no dates, so this callback is left empty.
     */
    @Override
    public void showMatchDates(List<MatchDateModel> matchList) {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from its presenter once its view is gone; a stopped fragment
        // still gets the answers.
        presenter.view=null;
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(),message, Toast.LENGTH_SHORT).show();
    }

    /**
     * matches keeps the latest answer. The previous list is emptied and then replaced by matchList
     * itself, which does not affect liveMatches because addAll copied the elements. Either page
     * value appends to liveMatches. The presenter passes 0, so the else branch runs; two answers
     * of 3 and 4 matches leave 7 in liveMatches.
     */
    @Override
    public void showLiveMatches(List<LiveMatchResponse> matchList, int page) {
        if (matches != null) {
            matches.clear();
            matches = matchList;
            if (page == 1) {
                liveMatches.addAll(matches);
            }
            else {
                liveMatches.addAll(matches);
            }
        }
        // The empty-state text shows only when nothing has been collected yet.
        if(liveMatches.size()==0){
            noDataText.setVisibility(View.VISIBLE);
        }else {
            noDataText.setVisibility(View.GONE);
        }
        adapter.setMatches(liveMatches);
    }
}
