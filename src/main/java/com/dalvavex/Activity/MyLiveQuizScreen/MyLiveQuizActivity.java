/*
 * Displays the activity_my_live_quiz layout and nothing more; it loads no data and wires no
 * listeners.
 */
package com.dalvavex.Activity.MyLiveQuizScreen;

import android.os.Bundle;

import com.dalvavex.R;

import androidx.appcompat.app.AppCompatActivity;

public class MyLiveQuizActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_live_quiz);


    }
}
