/*
 * Shows the link preview layout and logs a "linkpreview" analytics event with no parameters when
 * created; the screen does nothing else.
 */
package com.dalvavex.Activity.LinkPreview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.R;

public class LinkPreViewActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_pre_view);

        FirebaseAnalytics firebaseAnalytics= FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("linkpreview",null);

    }
}
