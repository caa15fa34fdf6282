/*
 * Lists the callbacks CommentPresenter uses to report results: progress, errors, comment and reply
 * pages, item menus, and the outcomes of voting, rating, reporting and posting.
 */
package app.comment;

import android.app.AlertDialog;
import android.view.View;

import app.base2.ActionMarker;
import app.comment2.Comment;

import java.util.List;

public interface CommentView extends ActionMarker {

    void showError(String message);

    void hideProgress();

    void showEmptyError();

    void showNoReplies();

    void showComments(int page, List<Comment> comments);

    void showReplies(int page, List<Comment> comments);

    void showReplyMenu(View view, int position);

    void showCommentMenu(View view, String id);

    /**
     * new_rating_count arrives as text, built with String.valueOf from the response's comment
     * count.
     */
    void showVoteResult(String status, String new_rating_count, int position);

    void showRatingResult(String status, int position, int rating);

    void showReportResult(String status, AlertDialog dailog);

    void showPostedComment(String status);

}
