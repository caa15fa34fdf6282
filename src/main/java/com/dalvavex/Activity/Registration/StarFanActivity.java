/*
 * Shows a static layout and nothing else; it has no input, presenter or navigation of its own.
 */
package com.dalvavex.Activity.Registration;

import android.os.Bundle;

import com.dalvavex.R;

import androidx.appcompat.app.AppCompatActivity;

public class StarFanActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_fan);

    }
}
