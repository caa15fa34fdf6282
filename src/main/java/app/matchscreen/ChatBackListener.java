/*
 * Click listener that calls finish on the given ChatActivity, closing that screen when the bound
 * view is tapped.
 */
package app.matchscreen;

import android.view.View;

import com.dalvavex.Activity.LiveMatchScreen.ChatActivity;

public class ChatBackListener implements View.OnClickListener {

    public final ChatActivity activity;

    public ChatBackListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
