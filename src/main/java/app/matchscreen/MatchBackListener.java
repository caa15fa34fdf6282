/*
 * Click listener that forwards a tap on the bound view to MatchDetailActivity.onBackPressed, so it
 * acts like the system back key.
 */
package app.matchscreen;

import android.view.View;

import com.dalvavex.Activity.LiveMatchScreen.MatchDetailActivity;

public class MatchBackListener implements View.OnClickListener {
    public final MatchDetailActivity activity;

    public MatchBackListener(MatchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }


}
