package com.dalvavex.Activity.MyLiveQuizScreen;

import android.os.Bundle;

import com.dalvavex.R;

import d.b.k.m_2;

/**
 * Only sets the layout; no data is loaded here.
 */
public class MyLiveQuizActivity extends m_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_live_quiz);


    }
}
