/*
 * Polls for new chat messages using the ChatActivity's message list, session and presenter, then
 * reposts the activity's delayedRunnable.
 */
package app.chat;

import com.dalvavex.Activity.MessageScreen.ChatActivity;

public class ChatPollTask implements Runnable {
    public final ChatActivity activity;

    public ChatPollTask(ChatActivity activity) {
        this.activity = activity;
    }

    // Requests messages newer than the last one shown, then schedules the next poll.
    @Override
    public void run() {
        if (activity.messages.size() > 0) {
            // The id of the newest shown message is what goes in as createdAt.
            String createdAt = activity.messages.get(activity.messages.size() - 1).getId();
            activity.presenter.sendMessage(String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken, activity.profileId, createdAt, "1");
        } else {
            // With no messages yet, createdAt is empty.
            activity.presenter.sendMessage(String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken, activity.profileId, "", "1");
        }
        // Posted on every run, whatever the request's outcome.
        activity.handler.postDelayed(activity.delayedRunnable, activity.delayMillis);
    }
}
