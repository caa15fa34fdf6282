/*
 * Activity base that calls refreshContent after onCreate and on each onResume, and
 * releaseResources after onDestroy.
 */
package app.profile.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public String pageTitle;

    public BaseActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start onResume follows onCreate, so refreshContent runs twice before the
        // screen appears.
        this.refreshContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.releaseResources();
    }

    public abstract void refreshContent();

    public abstract void releaseResources();
}
