/*
 * Shows the challenges received for the current session in a paged XRecyclerView with
 * pull-to-refresh, and turns button taps on a row into either a new screen or a server call.
 * onCreateView creates the presenter and asks for page 1. The presenter answers asynchronously
 * through ChallengesReceivedView, and showChallenges appends each page to the challenges list the
 * adapter was built with. pageCount, that list and the presenter are shared by the lifecycle
 * methods, the row listener and the refresh and load-more callbacks. onDestroyView detaches the
 * view from the current presenter so that later replies are dropped.
 */
package app.challenge.received;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Activity.ScoreScreen.ScoreActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import java.util.ArrayList;
import java.util.List;

import app.api.challengelist.ChallengeEntry;
import app.base2.BaseFragment;
import app.ui.adapter.ReceivedChallengesAdapter;

public class ChallengesReceivedFragment extends BaseFragment implements ChallengesReceivedView {

    public XRecyclerView rv_challengesReceived;
    public ProgressBar pb_progressRoot;
    public TextView tv_noChallenge;
    public GridLayoutManager gridLayoutManager;
    public ReceivedChallengesAdapter challengesReceivedAdapter;
    public ChallengesReceivedPresenter presenter;
    /**
     * Last page shown. Refresh resets it to 1 and load-more asks for the page after it, which
     * showChallenges stores when it arrives.
     */
    public int pageCount = 1;
    /**
     * Rows gathered from every page loaded so far. The adapter is given this list in initViews,
     * and a refresh empties it before page 1 is requested again.
     */
    public List<ChallengeEntry> challenges;
    /**
     * Holds the latest page passed to showChallenges just before it is appended to challenges.
     */
    public List<ChallengeEntry> fetchedChallenges;
    public DalvaVex application;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_challengesreceived,container,false);
        pb_progressRoot = rootView.findViewById(R.id.progress);

        // Every request reads the session's sportsId and authToken from this application object.
        application = (DalvaVex) getActivity().getApplication();
        // Both lists exist before the first request is queued, so showChallenges always finds a
        // list to append to.
        fetchedChallenges = new ArrayList<>();
        challenges = new ArrayList<>();
        initPresenter();

        // When offline, only a toast is shown. No request is made, showProgress is not called, and
        // the list stays empty until a refresh succeeds.
        if (DalvaVex.isNetworkAvailable(getActivity())) {
            showProgress();
            // Page 1 is requested with the starting pageCount of 1. Its reply reaches
            // showChallenges with pageCount 1, which takes the refresh branch.
            presenter.loadChallenges(String.valueOf(application.sessionHelper.sportsId), application.sessionHelper.authToken,pageCount);
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }


        return rootView;
    }

    @Override
    public void initViews(View rootView) {
        rv_challengesReceived = rootView.findViewById(R.id.rv_challengereceived);
        tv_noChallenge = rootView.findViewById(R.id.tv_nochallenge);
        gridLayoutManager = new GridLayoutManager(getActivity(),1);
        rv_challengesReceived.setLayoutManager(gridLayoutManager);

        challengesReceivedAdapter = new ReceivedChallengesAdapter(getActivity(), challenges);
        challengesReceivedAdapter.listener = new ReceivedChallengesAdapter.ReceivedChallengeListener() {
            @Override
            public void onClick(View view, ChallengeEntry challenge, int position) {
                // Only taps on the view-all button are handled, and the position argument picks
                // the action. A value of 1 opens ScoreActivity for the tapped challenge, 2 starts
                // a server call for its challenge id, and any other value does nothing.
                if (view.getId() == R.id.btn_view_all_challenge) {
                        switch (position)
                        {
                            case 1:
                                Intent intent = new Intent(getActivity(), ScoreActivity.class);
                                intent.putExtra("challengeid", challenge.getChallengeId());
                                intent.putExtra("quizimage", challenge.getQuizInfo().getImage());
                                intent.putExtra("quizname", challenge.getQuizInfo().getName());
                                // The challenge id and the quiz image, name and id come from the
                                // tapped row, while score and question_info are fixed values.
                                intent.putExtra("score", "");
                                intent.putExtra("quizid", challenge.getQuizInfo().getId());
                                intent.putExtra("question_info", "-1");
                                startActivity(intent);
                                break;
                            case 2:
                                // No progress bar is shown for this call. The presenter shows the
                                // server message as a toast when the code is "200" and calls
                                // showError otherwise.
                                presenter.loadChallengeResult(String.valueOf(application.sessionHelper.sportsId), application.sessionHelper.authToken, challenge.getChallengeId());
                                break;
                        }
                }
            }
        };
        rv_challengesReceived.setAdapter(challengesReceivedAdapter);

        rv_challengesReceived.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(getActivity())) {
                    // pageCount is reset and the list is cleared first so that the page 1 reply
                    // replaces the rows instead of adding to them. For example, with three pages
                    // loaded, a refresh empties the list and showChallenges(list, 1) then fills it
                    // with page 1 alone.
                    pageCount = 1;
                    challenges.clear();
                    presenter.loadChallenges(String.valueOf(application.sessionHelper.sportsId), application.sessionHelper.authToken,pageCount);
                } else {
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                    if (DalvaVex.isNetworkAvailable(getActivity())) {
                        // Load-more is switched on before each further request. The counter only
                        // advances when showChallenges receives the next page.
                        rv_challengesReceived.setLoadingMoreEnabled(true);
                        // For example, after pages 1 to 3 have loaded, pageCount is 3 and page 4
                        // is requested. If that request fails, pageCount stays 3, so the next
                        // load-more asks for page 4 again.
                        presenter.loadChallenges(String.valueOf(application.sessionHelper.sportsId), application.sessionHelper.authToken,pageCount + 1);
                    } else {
                        // When offline, the load-more indicator is completed at once, because no
                        // reply will arrive to complete it.
                        rv_challengesReceived.loadMoreComplete();
                        Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both gestures are enabled once the listener is attached.
        rv_challengesReceived.setPullRefreshEnabled(true);
        rv_challengesReceived.setLoadingMoreEnabled(true);
    }

    public void initPresenter() {
        presenter = new ChallengesReceivedPresenter(this);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        pb_progressRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume binds a new presenter to this fragment; an older one keeps reporting to it.
        initPresenter();
    }

    @Override
    public void hideProgress() {
        pb_progressRoot.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // After any error both indicators are completed and both gestures stay enabled.
        rv_challengesReceived.refreshComplete();
        rv_challengesReceived.loadMoreComplete();
        rv_challengesReceived.setPullRefreshEnabled(true);
        rv_challengesReceived.setLoadingMoreEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's view makes its pending callbacks stop at their null check
        // instead of touching views of the destroyed layout.
        presenter.view = null;
    }

    @Override
    public void showChallenges(List<ChallengeEntry> challenges, int pageCount) {
        // A null list leaves the rows and pageCount unchanged and completes neither indicator. The
        // empty-state text and the adapter below are still updated.
        if (challenges != null) {
            fetchedChallenges = challenges;
            // pageCount here is the page number the request was made with, passed back by the
            // presenter. Page 1, whether from the first load or a refresh, ends the refresh
            // indicator and leaves this.pageCount at 1. Any later page is appended, stored as the
            // new last page and ends the load-more indicator.
            if (pageCount == 1) {
                this.challenges.addAll(fetchedChallenges);
                rv_challengesReceived.refreshComplete();
            } else {
                this.challenges.addAll(fetchedChallenges);
                this.pageCount = pageCount;
                rv_challengesReceived.loadMoreComplete();
            }
        }
        // The empty-state text depends on the total number of rows held, not on whether the latest
        // page was empty.
        if (this.challenges.size() > 0) {
            tv_noChallenge.setVisibility(View.GONE);
        } else {
            tv_noChallenge.setVisibility(View.VISIBLE);
        }
        // The adapter is given the full accumulated list after every reply, including one whose
        // page was null.
        challengesReceivedAdapter.setChallenges(this.challenges);
    }
}
