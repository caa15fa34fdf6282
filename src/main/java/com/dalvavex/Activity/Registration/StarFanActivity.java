package com.dalvavex.Activity.Registration;

import android.os.Bundle;

import com.dalvavex.R;

import d.b.k.m_2;

public class StarFanActivity extends m_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_fan);

    }
}
