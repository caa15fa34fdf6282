/*
 * Loads the predictions for one match and account from the API and lists them in an XRecyclerView,
 * or shows a no-data label when none come back. onCreate wires the back button and the list, then
 * calls fetchFantasy. fetchFantasy reads the match_id and account_id intent extras plus the sports
 * id and auth token from the application's session helper. On a "200" code the response callback
 * hides the progress bar and passes the data to showPredictions. Every other outcome ends in a
 * short toast.
 */
package com.dalvavex.Activity.LiveMatchScreen;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Api.FantasyModel;
import com.dalvavex.Api.FantasyResponseModel;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.PredictionAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.matchscreen.FantasyBackListener;
import app.matchscreen.FantasyRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveMatchFantasyActivity extends AppCompatActivity {
    public DalvaVex app;

    public XRecyclerView recyclerView;
    public ProgressBar progressBar;
    public int count;
    public TextView noDataText;


    public final void showPredictions(FantasyModel fantasyModel) {
        // A null or empty list shows the no-data label and leaves any earlier adapter in place; a
        // non-empty list hides the label and installs a new adapter.
        if (fantasyModel.prediction != null && fantasyModel.prediction.size() > 0) {
            noDataText.setVisibility(View.GONE);
            PredictionAdapter adapter = new PredictionAdapter(this, fantasyModel.prediction);
            recyclerView.setAdapter(adapter);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_match_fantasy);
        // The cast requires the application class to be DalvaVex; its sessionHelper supplies the
        // credentials used in fetchFantasy.
        app = (DalvaVex) getApplication();
        findViewById(R.id.ll_finish_activity).setOnClickListener(new FantasyBackListener(this));

        noDataText = (TextView) findViewById(R.id.nodatatv);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The listener is attached, but pull-to-refresh and load-more are both switched off right
        // after, so neither gesture starts a load.
        recyclerView.setLoadingListener(new FantasyRefreshListener(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        fetchFantasy();
    }

    public final void fetchFantasy() {
        progressBar.setVisibility(View.VISIBLE);
        // The sports id is sent as text via String.valueOf, and an intent extra that is missing is
        // passed as null.
        ApiClient.getRetrofit().create(ApiService.class).getMatchPredictions(String.valueOf(app.sessionHelper.sportsId)
                , app.sessionHelper.authToken
                , getIntent().getStringExtra("match_id")
                , getIntent().getStringExtra("account_id"))
                .enqueue(new Callback<FantasyResponseModel>() {
                    @Override
                    public void onResponse(Call<FantasyResponseModel> call, Response<FantasyResponseModel> response) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            // The code is compared as the string "200". For an unsuccessful HTTP
                            // status, Retrofit's body() is null, so this line throws and the catch
                            // shows the exception message instead.
                            if (response.body().getCode().equals("200")) {
                                showPredictions(response.body().getData());
                            } else {
                                showToast(LiveMatchFantasyActivity.this, response.body().getMessage());
                            }
                        } catch (Exception e) {
                            showToast(LiveMatchFantasyActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<FantasyResponseModel> call, Throwable t) {
                        // Network or conversion failures end here: the progress bar is hidden and
                        // the error message is shown.
                        t.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        showToast(LiveMatchFantasyActivity.this, t.getMessage());
                    }
                });
    }

    public static void showToast(LiveMatchFantasyActivity liveMatchFantasyActivity, String message) {
        Toast.makeText(liveMatchFantasyActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

}
