/*
 * Screen contract for the full post view. FullPostPresenter calls most of these methods after its
 * requests finish or on item clicks, passing parsed response data or its own arguments unchanged.
 */
package f.h.a.postdialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.comment2.Comment;
import com.dalvavex.Api.PostData.Post;

import java.util.List;

public interface FullPostView {

    void showEmptyState();

    void refreshPosts();

    void hideReplies();

    void hideLoading();

    void showAvatar(int likes, String text, ImageView like, TextView reply);

    void showTextAction(View view, String action);

    void showStatus(Post post);

    void showError(String message);

    void showReplyDialog(String message, AlertDialog dialog);

    /**
     * Likes arrives as text built from the comments count; page is the caller's own page number,
     * not a server value.
     */
    void showTags(String message, String likes, int page);

    void showRating(String message, int rating, int likes);

    void showVotes(int page, List<Comment> comments);

    void showReportDialog(String message, AlertDialog dialog);

    void onPostAdded(String commentsCount);

    void showItemMenu(View holder, int position);

    void showItemLongMenu(View holder, int position);

    void onLiked(String message);
}
