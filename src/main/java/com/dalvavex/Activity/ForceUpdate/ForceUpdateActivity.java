/*
 * Shows an update prompt. Its button fires an ACTION_VIEW intent for the app's store page, and the
 * back area closes the screen. The back tap goes through a BasePresenter that is built in onCreate
 * and again on every onResume, and has its view cleared in onStop. Here refresh() ends in
 * finish().
 */
package com.dalvavex.Activity.ForceUpdate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base.BaseView;
import app.base.BasePresenter;
import app.base2.BaseActivity;

public class ForceUpdateActivity extends BaseActivity implements View.OnClickListener, BaseView
{
    public LinearLayout backLayout;
    public Button updateButton;
    public BasePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update);

        updateButton = (Button) findViewById(R.id.btn_force_update);

        DalvaVex app = (DalvaVex) getApplication();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = null;
        // The event is logged with a null parameter bundle, so only its name is recorded.
        mFirebaseAnalytics.logEvent("forceupdate", bundle);


        initPresenter();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the current presenter's view is cleared; onResume creates a fresh presenter when
        // the screen returns.
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new BasePresenter(this);
    }

    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        backLayout.setOnClickListener(this);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavex");
                // Whatever app handles ACTION_VIEW for this URI opens the listing; this screen
                // stays open underneath.
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_finish_activity) {
            // Calls refresh on the presenter's view, which must still be set when the tap arrives.
            presenter.view.refresh();
        }
    }

    @Override
    public void refresh() {
        finish();
    }
}
