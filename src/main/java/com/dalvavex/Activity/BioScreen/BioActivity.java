/*
 * Shows a bio screen whose title and intro text come from the launching intent's "name", "value"
 * and "intro" extras, and logs a "bio" analytics event when it is created. The finish button does
 * not close the screen directly: a click calls onComplete on the CallbackHolder's callback, and
 * this activity's onComplete finishes it. onStop clears that callback and onResume builds a fresh
 * holder around the activity.
 */
package com.dalvavex.Activity.BioScreen;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import f.h.a.callbacks.Callback;
import f.h.a.callbacks.CallbackHolder;

public class BioActivity extends BaseActivity implements View.OnClickListener, Callback {


    public
    TextView titleView, introView;
    public
    String extraValue = "";
    public String extraName = "";
    public String extraIntro = "";


    public CallbackHolder presenter;
    public
    LinearLayout finishButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bio);
        final DalvaVex app = (DalvaVex) getApplication();

        // Extras are read only when the intent carries a bundle; otherwise the three fields keep
        // their empty-string defaults.
        if (this.getIntent().getExtras() != null) {
            extraValue = this.getIntent().getExtras().getString("value");
            extraName = this.getIntent().getExtras().getString("name");
            extraIntro = this.getIntent().getExtras().getString("intro");
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("bio", null);

        // The holder is created before the views, so a later click on the finish button finds a
        // presenter in place.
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
        // Clearing the callback detaches the holder from the activity once it stops; onResume
        // replaces the holder.
        this.presenter.callback = null;
    }

    public void initPresenter() {
        this.presenter = new CallbackHolder(this);
    }


    public void initViews() {


        introView = (TextView) findViewById(R.id.tv_intro);
        introView.setText(extraIntro);


        finishButton = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_tool_tital);
        // The title is the name, one space, then the value, e.g. name "Height" and value "180"
        // give "Height 180".
        titleView.setText(extraName + " " + extraValue);


    }


    @Override
    public void onComplete() {

        this.finish();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_finish_activity:
                this.presenter.callback.onComplete();
                break;

        }
    }
}
