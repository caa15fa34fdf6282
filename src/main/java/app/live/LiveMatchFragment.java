/*
 * Shows a one-column, pull-to-refresh list of live quizzes loaded page by page, and lets the user
 * mark interest in a quiz. onCreateView creates the lists and presenter and requests the page held
 * in page. The presenter answers through showQuizzes, showError, hideProgress and onFetchSuccess.
 * Refresh and load-more call fetchQuizzesPage directly. An interest change goes through the
 * presenter's fetchQuizzes, whose success reloads page 1. filteredQuizzes is the list the adapter
 * is built over and updated with, and every one of these paths writes to it.
 */
package app.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseFragment;
import app.quiz.list.Quiz;
import app.ui.adapter.QuizAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveMatchFragment extends BaseFragment implements LiveMatchView {
    public GridLayoutManager layoutManager;
    public XRecyclerView quizList;
    public ProgressBar progressBar;
    public LiveMatchPresenter presenter;
    /**
     * quizzes holds only the last page received, while filteredQuizzes collects the shown pages
     * and is cleared whenever page 1 is reloaded.
     */
    public List<Quiz> quizzes, filteredQuizzes;
    public QuizAdapter quizAdapter;
    public DalvaVex app;
    /**
     * The last page received through load-more, or 1 after a refresh or interest change; load-more
     * asks for page + 1.
     */
    public int page = 1;
    public TextView noDataText;

    @Override
    public void initViews(View v) {
        quizList = (XRecyclerView) v.findViewById(R.id.rv_live_quiz);
        noDataText = (TextView) v.findViewById(R.id.tv_nodata);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        quizList.setLayoutManager(layoutManager);
        // The adapter is built over filteredQuizzes, which onCreateView creates; showQuizzes later
        // passes the same list to updateItems.
        quizAdapter = new QuizAdapter(getActivity(), filteredQuizzes, false);
        quizAdapter.columnMode = 2;
        quizAdapter.interestedListener = new QuizAdapter.InterestedListener() {
            @Override
            public void onInterested(String qzId, String interested) {
                // The sports id is sent as the presenter's uid, and qzId and interested come
                // straight from the adapter; on success the presenter calls onFetchSuccess, which
                // reloads page 1.
                presenter.fetchQuizzes(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, qzId, interested);
            }
        };
        quizList.setAdapter(quizAdapter);
        quizList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(getActivity())) {
                    // Resets to page 1 and empties the shown list before the request, so the
                    // response replaces it rather than being appended.
                    page = 1;
                    filteredQuizzes.clear();
                    presenter.fetchQuizzesPage(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, "", "", page);
                } else
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onLoadMore() {

                try {
                    // The counter only advances when showQuizzes receives the next page.
                    if (DalvaVex.isNetworkAvailable(getActivity())) {
                        quizList.setLoadingMoreEnabled(true);
                        // Example: with page 2 shown this requests 3; if the request fails, page
                        // stays 2 and the next load-more asks for 3 again.
                        presenter.fetchQuizzesPage(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, "", "", page + 1);
                    } else
                        Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Both gestures start enabled and stay enabled after an error.
        quizList.setPullRefreshEnabled(true);
        quizList.setLoadingMoreEnabled(true);
    }

    /**
     * Shows the progress bar and requests the page held in page; the presenter calls hideProgress
     * when the answer or failure arrives.
     */
    public final void fetchQuizzes() {
        if (DalvaVex.isNetworkAvailable(getActivity())) {
            showProgress();
            presenter.fetchQuizzesPage(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, "", "", page);
        } else
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showQuizzes(List<Quiz> quizzes, int page) {
        // A page 1 response replaces the shown list; later pages are added to it. A null page 1
        // list leaves it empty.
        if (page == 1) filteredQuizzes.clear();
        if (quizzes != null) {
            this.quizzes = quizzes;
            if (page == 1) {
                this.filteredQuizzes.addAll(this.quizzes);
                quizList.refreshComplete();
            } else {
                this.filteredQuizzes.addAll(this.quizzes);
                // The page number is the one the presenter attached to the request this answers,
                // so the counter follows what was received.
                this.page = page;
                quizList.loadMoreComplete();
            }
        }

        // Also runs when quizzes is null, so the empty-state text and adapter are refreshed even
        // for an empty answer.
        if (filteredQuizzes.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }

        quizAdapter.updateItems(filteredQuizzes);
    }

    public void initPresenter() {
        // Each call replaces the presenter; onResume calls it again, so requests made after a
        // resume go through a fresh presenter bound to this fragment.
        presenter = new LiveMatchPresenter(this);
    }


    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_live, container, false);
        quizzes = new ArrayList<>();
        filteredQuizzes = new ArrayList<>();
        // app supplies the sports id and auth token that every request sends.
        app = (DalvaVex) getActivity().getApplication();
        // Set before fetchQuizzes below, whose showProgress uses it.
        progressBar = (ProgressBar) v.findViewById(R.id.progress);
        initPresenter();
        // The answer reaches showQuizzes, which uses quizList, noDataText and quizAdapter from
        // initViews, so those must be in place by then.
        fetchQuizzes();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached once the view is gone; a stopped fragment still gets the answers.
        presenter.view = null;
    }

    @Override
    public void onFetchSuccess() {
        // After an interest change, the list is fetched again from page 1 so it reflects it.
        page = 1;
        fetchQuizzes();
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        // Both completions run because the error may answer either a refresh or a load-more, and
        // this stops whichever spinner is active.
        quizList.refreshComplete();
        quizList.loadMoreComplete();
    }
}
