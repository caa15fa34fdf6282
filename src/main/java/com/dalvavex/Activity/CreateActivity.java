/*
 * Shows a fixed create screen, logs a "create" analytics event when it opens, and closes when the
 * finish button is tapped.
 */
package com.dalvavex.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.R;

import androidx.appcompat.app.AppCompatActivity;

public class CreateActivity extends AppCompatActivity implements View.OnClickListener {


    public LinearLayout finishButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);


        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("create", null);


        finishButton = (LinearLayout) findViewById(R.id.ll_finish_activity);

        finishButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Only the finish button is registered with this listener, so this case is the only
            // one that acts.
            case R.id.ll_finish_activity:
                finish();
                break;
        }
    }
}
