/*
 * Sends the post screen's network requests through a Retrofit ApiService and routes each result to
 * the FullPostView held in the view field. Each request method queues one asynchronous call. On a
 * response it returns early if the view is null and hides loading. On body code "200" it hands the
 * parsed data to one view method; otherwise it passes an error message to showError. Values the
 * server does not send back, such as page numbers, ratings, dialogs and widgets, are captured as
 * final arguments and passed on unchanged. The click and text-action methods only forward their
 * arguments to matching view methods.
 */
package f.h.a.postdialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiService;
import app.comment2.CommentListResponse;
import app.comment2.CommentStatsResponse;
import app.like.LikeResponse;
import app.net.post.PostResponse;
import app.model.response.ApiResponse;
import app.status.StatusResponse;
import app.home.feed.LiveMatchMarker;
import app.home.feed.ViewClickCallback;
import f.h.a.item.ItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullPostPresenter implements FullPostLifecycle, ViewClickCallback, LiveMatchMarker, ItemClickListener, TextActionHandler {

    /**
     * This field is public and not final, so outside code can replace it or set it to null. Every
     * onResponse checks it for null before use, but the click and action methods call it without a
     * check.
     */
    public FullPostView view;

    public FullPostPresenter(FullPostView view) {
        this.view = view;
    }

    /**
     * Adds a comment with addComment, passing the seven arguments in order. On code "200" the new
     * comments count is turned into text, so 12 becomes "12", for onPostAdded.
     */
    public void createPost(String cookie, String tttt, final String id, final String type, String category, String search, String embed) {
        Call<CommentStatsResponse> createPost = ApiClient.getRetrofit().create(ApiService.class).addComment(cookie, tttt, id, type, category, search, embed);
        createPost.enqueue(new Callback<CommentStatsResponse>() {
            @Override
            public void onResponse(Call<CommentStatsResponse> call, Response<CommentStatsResponse> response) {
                if (view == null) return;

                // This runs before the try, so loading is hidden even when reading the body then
                // throws.
                view.hideLoading();
                // For a non-2xx HTTP status, Retrofit's body() is null, so getCode() throws here
                // and the catch ends the callback without calling showError.
                try {

                    if (response.body().getCode().equals("200")) {
                        view.onPostAdded(String.valueOf(response.body().getCommentsCount()));
                    } else {
                        // This uses the HTTP reason phrase from the raw response, not a message
                        // from the body as the other request methods do.
                        view.showError(response.raw().message());
                    }
                } catch (Exception e) {
                }
            }

            // On a transport failure the error is logged, loading is hidden and the view shows it.
            @Override
            public void onFailure(Call<CommentStatsResponse> call, Throwable t) {
                // When the view is gone, the callback returns before logging, so nothing is
                // printed.
                if (view == null) return;
                t.printStackTrace();
                view.hideLoading();
                view.showError(t.getMessage());

            }
        });
    }

    /**
     * Reports the comment with reportCommentSpam. The dialog is not sent to the server; the
     * callback holds it and hands it to showReportDialog with the server message on success.
     */
    public void submitReport(String userId, String accessToken, String commentId, String reportMessage, final AlertDialog dialog) {
        Call<StatusResponse> report = ApiClient.getRetrofit().create(ApiService.class).reportCommentSpam(userId, accessToken, commentId, reportMessage);
        report.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (view == null) return;
                try {

                    view.hideLoading();
                    if (response.body().getCode().equals("200")) {
                        view.showReportDialog(response.body().getMessage(), dialog);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                }
            }

            // This only logs the throwable. Loading is not hidden and the view is not called,
            // unlike the failure path of createPost.
            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Calls removeArticle for postId and, on code "200", gives the server message to onLiked.
     */
    public void likePost(String userId, String accessToken, String postId) {
        Call<ApiResponse> like = ApiClient.getRetrofit().create(ApiService.class).removeArticle(userId, accessToken, postId);
        like.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (view == null) return;

                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.onLiked(response.body().getMessage());
                    } else {
                        view.showError(response.body().getMessage());
                    }

                } catch (Exception e) {

                }
            }

            // This only logs; the view is not told of the failure.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Forwards the holder and position unchanged to showItemLongMenu.
     */
    @Override
    public void onMatchItemClick(View holder, int position) {
        view.showItemLongMenu(holder, position);
    }


    /**
     * Sends reportArticleSpam with the given id and message; SendReplyClickListener passes the
     * post id as commentId. On success the server message and the caller's dialog go to
     * showReplyDialog.
     */
    public void replyToPost(String userId, String accessToken, String commentId, String reportMessage, final AlertDialog dialog) {
        Call<StatusResponse> report = ApiClient.getRetrofit().create(ApiService.class).reportArticleSpam(userId, accessToken, commentId, reportMessage);
        report.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (view == null) return;
                try {

                    view.hideLoading();
                    if (response.body().getCode().equals("200")) {
                        view.showReplyDialog(response.body().getMessage(), dialog);
                    } else {
                        view.showError(response.body().getMessage());
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Calls addLike with the user, token and two type strings. On success the likes count and the
     * act value go to showAvatar. The like image and reply text views are never sent to the
     * server; they are only carried through to showAvatar.
     */
    public void loadAvatar(String userId, String accessToken, String likeType, String countType, final ImageView like, final TextView reply) {
        Call<LikeResponse> viewsCall = ApiClient.getRetrofit().create(ApiService.class).addLike(userId, accessToken, likeType, countType);
        viewsCall.enqueue(new Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showAvatar(response.body().getLikesCount(), response.body().getAct(), like, reply);

                    } else {
                        view.showError(response.body().getMessage());
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<LikeResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Loads a page of comments with getPostComments. The page is sent as text, so 3 becomes "3",
     * together with lastSeenId.
     */
    public void sendVote(final int page, String id, String type, String requestType, String userId, String accessToken, String lastSeenId) {
        Call<CommentListResponse> rankCall = ApiClient.getRetrofit().create(ApiService.class).getPostComments(id, type, requestType, String.valueOf(page), userId, accessToken, lastSeenId);
        rankCall.enqueue(new Callback<CommentListResponse>() {
            @Override
            public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {
                if (view == null) return;
                try {
                    view.hideLoading();
                    if (response.body().getCode().equalsIgnoreCase("200")) {
                        // The page given to showVotes comes from the response body, not from the
                        // page argument, so it is whatever the server reports.
                        view.showVotes(response.body().getPage(), response.body().getComments());
                    } else
                        view.showError(response.body().getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommentListResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * The page is not sent to removeComment. It only comes back through showTags, together with
     * the server message and the comments count as text.
     */
    public void fetchPosts(String userId, String accessToken, String requestType, String id, final int page) {
        // the service takes the id before the request type
        Call<CommentStatsResponse> tags = ApiClient.getRetrofit().create(ApiService.class).removeComment(userId, accessToken, id, requestType);
        tags.enqueue(new Callback<CommentStatsResponse>() {
            @Override
            public void onResponse(Call<CommentStatsResponse> call, Response<CommentStatsResponse> response) {
                if (view == null) return;
                try{

                    view.hideLoading();
                    if (response.body().getCode().equals("200")) {
                        view.showTags(response.body().getMessage(), String.valueOf(response.body().getCommentsCount()), page);
                    } else {
                        view.showError(response.body().getMessage());
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommentStatsResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Calls removeCommentTag with commentId and ratingType. Rating and likes stay local and go to
     * showRating with the server message on success.
     */
    public void setRating(String userId, String accessToken, String commentId, String ratingType, final int rating, final int likes) {
        Call<ApiResponse> vote = ApiClient.getRetrofit().create(ApiService.class).removeCommentTag(userId, accessToken, commentId, ratingType);
        vote.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (view == null) return;
                try {
                    view.hideLoading();
                    if (response.body().getCode().equals("200")) {
                        view.showRating(response.body().getMessage(), rating, likes);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Requests getPostDetails and, on success, hands the returned Post to showStatus.
     */
    public void deletePost(String userId, String accessToken, String actionType, String likeType) {
        // the service takes the action type before the access token
        Call<PostResponse> status = ApiClient.getRetrofit().create(ApiService.class).getPostDetails(userId, actionType, accessToken, likeType);
        status.enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showStatus(response.body().getPost());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Forwards the holder and position unchanged to showItemMenu.
     */
    @Override
    public void onItemClick2(View holder, int position) {
        view.showItemMenu(holder, position);
    }

    /**
     * The parameter named view shadows the field, so this.view is needed to reach the
     * FullPostView. The clicked View and the action string pass through to showTextAction.
     */
    @Override
    public void onAction(View view, String action) {
        this.view.showTextAction(view, action);
    }
}
