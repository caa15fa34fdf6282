/*
 * Shows the upcoming quiz list from UpcomingQuizPresenter and lets a row mark interest in a quiz.
 * onCreateView creates the lists and the presenter and calls loadQuizzes. initViews builds the
 * adapter over quizzes and connects its interest callback to updateQuizStatus, whose success comes
 * back as refreshQuizzes and reloads the list. Each answer replaces the shown list instead of
 * appending to it. The pull-refresh and load-more gestures start disabled and are disabled again
 * on any error.
 */
package app.quiz.upcoming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseFragment;
import app.quiz.list.Quiz;
import app.ui.adapter.QuizAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpcomingQuizFragment extends BaseFragment implements UpcomingQuizView {
    /**
     * Passed with each load. Load-more raises it, and only pull-refresh lowers it back to 1.
     */
    public int page = 1;
    public XRecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    public TextView emptyText;
    public QuizAdapter adapter;
    public UpcomingQuizPresenter presenter;
    public DalvaVex app;
    public List<Quiz> allQuizzes;
    public List<Quiz> quizzes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.rv_upcomming_quiz);
        emptyText = (TextView) view.findViewById(R.id.tv_nodata);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuizAdapter(getActivity(), quizzes, false);
        // A row's interest change goes to the server. On success, the presenter calls
        // refreshQuizzes, which reloads with the current page.
        adapter.interestedListener = new QuizAdapter.InterestedListener() {
            @Override
            public void onInterested(String id, String status) {
                presenter.updateQuizStatus(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, id, status);
            }
        };
        adapter.columnMode = 1;
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(getActivity())) {
                    page = 1;
                    quizzes.clear();
                    presenter.loadUpcomingQuizzes(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
                } else {
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                    if (DalvaVex.isNetworkAvailable(getActivity())) {
                        // page rises before the request and is not lowered if that request fails.
                        page++;
                        recyclerView.setLoadingMoreEnabled(true);
                        presenter.loadUpcomingQuizzes(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
                    } else {
                        recyclerView.loadMoreComplete();
                        Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both gestures start off, and onLoadMore re-enables load-more when it runs.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    public void initPresenter() {
        presenter = new UpcomingQuizPresenter(this);
    }

    @Override
    public void showQuizzes(List<Quiz> quizResponses, int page) {
        // Cleared first, so each answer replaces the list. An answer of 5 items after one of 8
        // leaves 5 rows, not 13.
        quizzes.clear();
        if(allQuizzes!=null){
            // Empties whichever list allQuizzes points to before it is repointed at the new
            // response.
            allQuizzes.clear();
            // allQuizzes now points to the response list, or an empty list when none came. quizzes
            // gets its own copy of the items through addAll.
            allQuizzes = quizResponses != null ? quizResponses : new ArrayList<Quiz>();
            if (page == 1) {
                quizzes.addAll(allQuizzes);
                recyclerView.refreshComplete();
            } else {
                quizzes.addAll(allQuizzes);
                recyclerView.loadMoreComplete();
            }
        }
        if (quizzes.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        adapter.updateItems(quizzes);
    }

    @Override
    public void refreshQuizzes() {
        // Reloads with the current page and turns the spinner on again.
        loadQuizzes();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        // An error leaves both gestures disabled, whichever request failed.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcomming, container, false);
        allQuizzes = new ArrayList<>();
        quizzes = new ArrayList<>();
        app = (DalvaVex) getActivity().getApplication();
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        initPresenter();
        loadQuizzes();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is created on every resume; an older one keeps reporting to this
        // fragment.
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the current presenter once its view is gone; a stopped
        // fragment still gets the answers.
        presenter.view = null;
    }

    public final void loadQuizzes() {
        // Shared by the first load and refreshQuizzes. When offline, it only shows a message and
        // leaves the list as it was.
        if (DalvaVex.isNetworkAvailable(getActivity())) {
            showLoading();
            presenter.loadUpcomingQuizzes(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
