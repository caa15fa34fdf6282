/*
 * Click listener that calls finish on the given LiveMatchFantasyActivity, so tapping the bound
 * view closes that screen.
 */
package app.matchscreen;

import android.view.View;

import com.dalvavex.Activity.LiveMatchScreen.LiveMatchFantasyActivity;

public class FantasyBackListener implements View.OnClickListener {

    public final LiveMatchFantasyActivity activity;

    public FantasyBackListener(LiveMatchFantasyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
