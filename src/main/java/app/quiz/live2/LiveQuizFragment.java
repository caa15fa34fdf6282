/*
 * Shows a paged list of quizzes loaded by LiveQuizPresenter. Pull-refresh starts over at page 1,
 * and load-more asks for the page after the last one received. onCreateView creates the lists and
 * the presenter and requests page 1, and initViews builds the adapter over quizzes and wires the
 * gestures. showQuizzes appends each page that arrives, moves the counter and toggles the empty
 * text, while showError ends whichever gesture was running.
 */
package app.quiz.live2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseFragment;
import app.quiz.list.Quiz;
import app.ui.adapter.QuizAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveQuizFragment extends BaseFragment implements LiveQuizView {

    /**
     * Last page received. Pull-refresh resets it to 1, and only showQuizzes raises it.
     */
    public int page = 1;
    public XRecyclerView recyclerView;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public TextView emptyText;
    public QuizAdapter adapter;
    public LiveQuizPresenter presenter;
    public DalvaVex app;
    public List<Quiz> allQuizzes;
    public List<Quiz> quizzes;

    @Override
    public void initViews(View view)
    {
        recyclerView=(XRecyclerView)view.findViewById(R.id.rv_live_quiz);
        emptyText=(TextView)view.findViewById(R.id.tv_nodata);
        layoutManager=new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(layoutManager);
        // quizzes must already have been created by onCreateView when this runs, because the
        // adapter is built over it.
        adapter=new QuizAdapter(getActivity(),quizzes,false);
        adapter.columnMode=3;
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if(DalvaVex.isNetworkAvailable(getActivity())){
                    page=1;
                    // Empties the shown list before asking again, so page 1 does not duplicate old
                    // rows. The adapter is only updated when showQuizzes answers.
                    quizzes.clear();
                    // status and pastId are sent as empty strings on every request.
                    presenter.loadLiveQuizzes(String.valueOf(app.sessionHelper.sportsId),app.sessionHelper.authToken,"","",page);
                }else{
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try{
                    // The presenter receives the next page number. The counter only advances
                    // when showQuizzes receives that page.
                    if(DalvaVex.isNetworkAvailable(getActivity())){
                        recyclerView.setLoadingMoreEnabled(true);
                        presenter.loadLiveQuizzes(String.valueOf(app.sessionHelper.sportsId),app.sessionHelper.authToken,"","",page + 1);
                    }else{
                        // When offline, the load-more spinner ends at once, and page is untouched
                        // because it was never raised.
                        recyclerView.loadMoreComplete();
                        Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Both paging gestures start enabled and stay enabled after an error.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
    }

    public void initPresenter()
    {
        presenter=new LiveQuizPresenter(this);
    }

    @Override
    public void showQuizzes(List<Quiz> quizResponses, int page)
    {
        if(allQuizzes!=null){
            // Holds only the latest response, or an empty list when none came. quizzes keeps the
            // total: pages of 10 and 10 leave 20 items.
            allQuizzes=quizResponses!=null?quizResponses:new ArrayList<Quiz>();
            if(page==1){
                quizzes.addAll(allQuizzes);
                recyclerView.refreshComplete();
            }else{
                quizzes.addAll(allQuizzes);
                // Example: page 1 is shown and load-more asks for 2. The answer sets page to 2,
                // while an error leaves it at 1, so the next load-more asks for 2 again.
                this.page = page;
                recyclerView.loadMoreComplete();
            }
        }
        // Checked after every answer, so an empty first page shows "No past quiz".
        if(quizzes.size()==0){
            emptyText.setText("No past quiz");
            emptyText.setVisibility(View.VISIBLE);
        }else{
            emptyText.setVisibility(View.GONE);
        }
        // The adapter always receives the whole accumulated list, not just the new page.
        adapter.updateItems(quizzes);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        allQuizzes=new ArrayList<>();
        quizzes=new ArrayList<>();
        // Casting here requires the host application to be DalvaVex, which supplies sportsId and
        // authToken.
        app=(DalvaVex)getActivity().getApplication();
        progressBar=(ProgressBar)view.findViewById(R.id.progress);
        initPresenter();
        if(DalvaVex.isNetworkAvailable(getActivity())){
            showLoading();
            // The first request uses page's starting value of 1.
            presenter.loadLiveQuizzes(String.valueOf(app.sessionHelper.sportsId),app.sessionHelper.authToken,"","",page);
        }else{
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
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
        presenter.view=null;
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error)
    {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        // Any error completes both pull-refresh and load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
