package com.dalvavex;

import android.os.Bundle;

import d.b.k.m_2;

/**
 * Inflates the main layout; nothing else is set up here.
 */
public class MainActivity extends m_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


    }
}
