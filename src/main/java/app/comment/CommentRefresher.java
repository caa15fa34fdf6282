package app.comment;

import com.dalvavex.Activity.FullCommentScreen.CommentActivity;

// Fetches comments newer than the last loaded one, then schedules itself again.
public class CommentRefresher implements Runnable {

    public final CommentActivity activity;

    public CommentRefresher(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When comments are loaded, the id of the last one is the cursor. Otherwise the cursor
        // argument is empty.
        if(activity.comments.size() > 0) {
            String which = activity.comments.get(activity.comments.size() - 1).getId();
            // Positions matter: postId, postType, token, the cursor and "next" fill fetchReplies'
            // typeId, id, lang, type and sort parameters, in that order.
            activity.presenter.fetchReplies(1, String.valueOf(activity.app.sessionHelper.sportsId), activity.postId, activity.postType, activity.app.sessionHelper.authToken, which, "next");
        } else {
            activity.presenter.fetchReplies(1, String.valueOf(activity.app.sessionHelper.sportsId), activity.postId, activity.postType, activity.app.sessionHelper.authToken, "", "next");
        }
        // The next run is scheduled right after the request starts, so polls repeat every
        // refreshInterval whether or not the previous response has arrived.
        activity.handler.postDelayed(activity.refreshTask, activity.refreshInterval);
    }

}
