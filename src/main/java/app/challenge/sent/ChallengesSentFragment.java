/*
 * Lists the challenges sent from the current session in a paged XRecyclerView with
 * pull-to-refresh, and handles button taps on a row. onCreateView creates the presenter and
 * requests page 1. Replies return through ChallengesSentView, and showChallenges appends each page
 * to the challenges list the adapter holds. pageCount, that list and the presenter are shared by
 * the lifecycle methods, the row listener and the refresh and load-more callbacks. onDestroyView
 * clears the current presenter's view so that late replies are ignored.
 */
package app.challenge.sent;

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

import app.quiz.challenge.Challenge;
import app.base2.BaseFragment;
import app.ui.adapter.SentChallengesAdapter;

public class ChallengesSentFragment extends BaseFragment implements ChallengesSentView {

    public XRecyclerView rv_challengesSent;
    public ProgressBar pbProgressRoot;
    public TextView tv_noChallenge;
    public GridLayoutManager gridLayoutManager;
    public SentChallengesAdapter challengesSentAdapter;
    public ChallengesSentPresenter presenter;
    /**
     * Last page shown. Refresh resets it to 1 and load-more asks for the page after it, which
     * showChallenges stores when it arrives.
     */
    public int pageCount = 1;
    /**
     * The most recent page given to showChallenges, kept just before it is appended to challenges.
     */
    public List<Challenge> fetchedChallenges;
    /**
     * All rows loaded so far across pages. The adapter is built with this list, and a refresh
     * clears it before asking for page 1.
     */
    public List<Challenge> challenges;
    public DalvaVex application;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_challengessent,container,false);
        pbProgressRoot = rootView.findViewById(R.id.progress);

        // The sportsId and authToken sent with every request come from this application object's
        // sessionHelper.
        application = (DalvaVex) getActivity().getApplication();
        // The lists are created before the first request is queued, so showChallenges always has a
        // list to append to.
        fetchedChallenges = new ArrayList<>();
        challenges = new ArrayList<>();
        initPresenter();

        // When offline, only a toast appears. No request is queued and showProgress is not called.
        if (DalvaVex.isNetworkAvailable(getActivity())) {
            showProgress();
            // The first request uses pageCount 1, so its reply takes the refresh branch of
            // showChallenges.
            presenter.loadChallenges(String.valueOf(application.sessionHelper.sportsId), application.sessionHelper.authToken,pageCount);
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }


        return rootView;
    }

    @Override
    public void initViews(View rootView) {
        rv_challengesSent = rootView.findViewById(R.id.rv_challengessent);
        tv_noChallenge = rootView.findViewById(R.id.tv_nochallenge);
        gridLayoutManager = new GridLayoutManager(getActivity(),1);
        rv_challengesSent.setLayoutManager(gridLayoutManager);

        challengesSentAdapter = new SentChallengesAdapter(getActivity(), challenges);
        challengesSentAdapter.listener = new SentChallengesAdapter.SentChallengeListener() {
            @Override
            public void onClick(View view, Challenge challenge, int position) {
                // Only the view-all button is handled, and position chooses the action. A value of
                // 1 starts ScoreActivity for this challenge, 2 asks the presenter for a server
                // call on its challenge id, and other values are ignored.
                if (view.getId() == R.id.btn_view_all) {
                        switch (position) {
                            case 1:
                                Intent intent = new Intent(getActivity(), ScoreActivity.class);
                                intent.putExtra("challengeid", challenge.getChallengeId());
                                intent.putExtra("quizimage", challenge.getQuizInfo().getImage());
                                intent.putExtra("quizname", challenge.getQuizInfo().getName());
                                // The challenge id and the quiz image, name and id come from the
                                // row, while score and question_info are constants.
                                intent.putExtra("score", "");
                                intent.putExtra("quizid", challenge.getQuizInfo().getId());
                                intent.putExtra("question_info", "-1");
                                startActivity(intent);
                                break;
                            case 2:
                                // This call shows no progress bar. A "200" reply becomes a toast
                                // of its message, and anything else goes to showError.
                                presenter.loadChallengeResult(String.valueOf(application.sessionHelper.sportsId), application.sessionHelper.authToken, challenge.getChallengeId());
                                break;
                        }
                }
            }
        };
        rv_challengesSent.setAdapter(challengesSentAdapter);

        rv_challengesSent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(getActivity())) {
                    // Resetting pageCount and clearing the rows first makes the page 1 reply
                    // replace the list. For example, with pages 1 to 2 shown, a refresh leaves
                    // only page 1 after showChallenges(list, 1).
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
                        rv_challengesSent.setLoadingMoreEnabled(true);
                        // For example, with pageCount 2 this requests page 3. pageCount becomes 3
                        // only once that page arrives, so a failed request is retried as page 3.
                        presenter.loadChallenges(String.valueOf(application.sessionHelper.sportsId), application.sessionHelper.authToken,pageCount + 1);
                    } else {
                        // When offline, the load-more indicator is completed immediately, because
                        // no reply will complete it.
                        rv_challengesSent.loadMoreComplete();
                        Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both gestures are turned on once the listener is in place.
        rv_challengesSent.setPullRefreshEnabled(true);
        rv_challengesSent.setLoadingMoreEnabled(true);
    }

    public void initPresenter() {
        presenter = new ChallengesSentPresenter(this);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        pbProgressRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume binds a new presenter to this fragment; an older one keeps reporting to it.
        initPresenter();
    }

    @Override
    public void hideProgress() {
        pbProgressRoot.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // After any error both indicators are completed and both gestures stay enabled.
        rv_challengesSent.refreshComplete();
        rv_challengesSent.loadMoreComplete();
        rv_challengesSent.setPullRefreshEnabled(true);
        rv_challengesSent.setLoadingMoreEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With view null, the presenter's pending callbacks return at their null check instead of
        // updating views that no longer exist.
        presenter.view = null;
    }

    @Override
    public void showChallenges(List<Challenge> challenges, int pageCount) {
        // A null list leaves the rows and pageCount unchanged and completes neither indicator, but
        // the empty-state text and the adapter are still updated.
        if (challenges != null) {
            fetchedChallenges = challenges;
            // pageCount is the page number that was requested, handed back by the presenter. Page
            // 1 ends the refresh indicator and leaves this.pageCount at 1. Any higher page is
            // appended, stored as the last page and ends the load-more indicator.
            if (pageCount == 1) {
                this.challenges.addAll(fetchedChallenges);
                rv_challengesSent.refreshComplete();
            } else {
                this.challenges.addAll(fetchedChallenges);
                this.pageCount = pageCount;
                rv_challengesSent.loadMoreComplete();
            }
        }
        // The empty-state text follows the total number of rows held, not the size of the latest
        // page.
        if (this.challenges.size() > 0) {
            tv_noChallenge.setVisibility(View.GONE);
        } else {
            tv_noChallenge.setVisibility(View.VISIBLE);
        }
        // The adapter always receives the whole accumulated list, even after a null page.
        challengesSentAdapter.setChallenges(this.challenges);
    }
}
