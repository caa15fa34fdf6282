/*
 * Sends comment-related requests through the Retrofit ApiService and reports each answer to the
 * CommentView held in view. Each method builds a service from ApiClient.getRetrofit(), enqueues
 * one call, and in the callback hides progress before passing data or an error to the view. A
 * reply counts as success only when its code is "200". Response handling sits in a try/catch that
 * discards any exception, so a null body on the methods that do not check for one ends the
 * callback with nothing shown. The two click callbacks forward taps straight to the view's menus.
 */
package app.comment;

import android.app.AlertDialog;
import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;
import app.comment2.CommentListResponse;
import app.comment2.CommentStatsResponse;
import app.home.feed.ViewClickCallback;
import app.model.response.ApiResponse;
import f.h.a.postdialog.TextActionHandler;
import app.status.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentPresenter implements CommentApiListener, ViewClickCallback, TextActionHandler {

    public CommentView view;

    public CommentPresenter(CommentView view) {
        this.view = view;
    }

    /**
     * For any code other than "200", the error shown is response.raw().message(), not a message taken from
     * response.body().
     */
    public void postComment(String userId, String token, String id, String message, String replyTo, String id_, String lang) {
        // enqueue runs the request asynchronously. The callback then fires once: onResponse for
        // any HTTP answer, or onFailure for a transport error.
        ApiClient.getRetrofit().create(ApiService.class).addComment(userId, token, id, message, replyTo, id_, lang).enqueue(new Callback<CommentStatsResponse>() {
            @Override
            public void onResponse(Call<CommentStatsResponse> call, Response<CommentStatsResponse> response) {
                try {
                    // Progress is hidden before the code check, so it disappears on both success
                    // and error answers.
                    view.hideProgress();
                    // The null check on the body sends error responses to the else branch instead
                    // of throwing, because Retrofit leaves body() null for non-2xx answers.
                    if(response.body() != null && response.body().getCode().equals("200")) {
                        view.showPostedComment(response.body().getStatus());
                    } else {
                        view.showError(response.raw().message());
                    }
                } catch (Exception ignored) { }
            }

            // A transport failure prints the stack trace, hides progress and shows the error.
            @Override
            public void onFailure(Call<CommentStatsResponse> call, Throwable t) {
                // Returns at once when the view field is null, so no UI call is made.
                if (view == null) return;
                t.printStackTrace();
                view.hideProgress();
                view.showError(t.getMessage());
            }
        });
    }

    /**
     * The dialog is not touched here. It is handed to showReportResult only when the code is
     * "200"; any other answer or a failure shows the error.
     */
    public void reportComment(String userId, String token, String id, String message, final AlertDialog dialog) {
        ApiClient.getRetrofit().create(ApiService.class).reportCommentSpam(userId, token, id, message).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                try {
                    view.hideProgress();
                    if(response.body() != null && response.body().getCode().equals("200")) {
                        view.showReportResult(response.body().getMessage(), dialog);
                    } else {
                        // Prefers the server's message from the body. With no body, it falls back
                        // to the HTTP status text from the raw response.
                        view.showError(response.body() != null ? response.body().getMessage() : response.raw().message());
                    }
                } catch (Exception ignored) { }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideProgress();
                view.showError(t.getMessage());
            }
        });
    }

    /**
     * Calls removeComment and passes match before id, the reverse of this method's parameter
     * order. On "200" it passes the message, the comment count as a string and the caller's
     * position to showVoteResult. Other codes show nothing.
     */
    public void loadRating(String userId, String token, String id, String match, final int position) {
        ApiClient.getRetrofit().create(ApiService.class).removeComment(userId, token, match, id).enqueue(new Callback<CommentStatsResponse>() {
            @Override
            public void onResponse(Call<CommentStatsResponse> call, Response<CommentStatsResponse> response) {
                try {
                    view.hideProgress();
                    // There is no null check on the body here, so a bodiless answer throws and the
                    // catch discards the exception, leaving only the hidden progress.
                    if(response.body().getCode().equals("200")) {
                        view.showVoteResult(response.body().getMessage(), String.valueOf(response.body().getCommentsCount()), position);
                    }
                } catch (Exception ignored) { }
            }

            // A transport failure only prints the trace, so progress stays visible and no error
            // reaches the view.
            @Override
            public void onFailure(Call<CommentStatsResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Calls removeCommentTag with matchId and replyId. On "200", position and rating go back
     * unchanged to showRatingResult.
     */
    public void loadVote(String userId, String token, String matchId, String replyId, final int position, final int rating) {
        ApiClient.getRetrofit().create(ApiService.class).removeCommentTag(userId, token, matchId, replyId).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    view.hideProgress();
                    if(response.body().getCode().equals("200")) {
                        view.showRatingResult(response.body().getMessage(), position, rating);
                    } else {
                        // Other codes show the body's message.
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception ignored) { }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends page as text. On a case-insensitive "200" it hands the response's page and comment
     * list to showReplies; any other code shows the empty-state error.
     */
    public void fetchComments(final int page, String userId, String typeId, String id, String lang, String type, String sort) {
        ApiClient.getRetrofit().create(ApiService.class).getPostComments(userId, typeId, id, String.valueOf(page), lang, type, sort).enqueue(new Callback<CommentListResponse>() {
            @Override
            public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {
                try {
                    view.hideProgress();
                    if(response.body().getCode().equalsIgnoreCase("200")) {
                        view.showReplies(response.body().getPage(), response.body().getComments());
                    } else {
                        view.showEmptyError();
                    }
                } catch (Exception ignored) { }
            }

            @Override
            public void onFailure(Call<CommentListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the same request as fetchComments. The only difference is that success goes to
     * showComments instead of showReplies.
     */
    public void fetchReplies(final int page, String userId, String typeId, String id, String lang, String type, String sort) {
        ApiClient.getRetrofit().create(ApiService.class).getPostComments(userId, typeId, id, String.valueOf(page), lang, type, sort).enqueue(new Callback<CommentListResponse>() {
            @Override
            public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {
                try {
                    view.hideProgress();
                    if(response.body().getCode().equalsIgnoreCase("200")) {
                        view.showComments(response.body().getPage(), response.body().getComments());
                    } else {
                        view.showEmptyError();
                    }
                } catch (Exception ignored) { }
            }

            @Override
            public void onFailure(Call<CommentListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The parameter view shadows the field, hence this.view. The tapped View and its position go
     * to showReplyMenu.
     */
    @Override
    public void onMatchItemClick(View view, int position) {
        this.view.showReplyMenu(view, position);
    }

    /**
     * Forwards the tapped View and the comment id to showCommentMenu.
     */
    @Override
    public void onAction(View view, String id) {
        this.view.showCommentMenu(view, id);
    }

}
