/*
 * Presenter behind an IxnoLioView. Each request method builds an ApiService from ApiClient and
 * enqueues one Retrofit call. On reply it clears loading and hands the view either the parsed data
 * or an error text. Widgets and ints passed in (dialog, image, text, layout, position, page,
 * action) are captured and returned untouched with the result, so the reply is tied to the element
 * that asked. The click-style interface methods make no request and only forward their arguments
 * to a matching view method.
 */
package app.ixnolio;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiService;
import app.comment2.CommentStatsResponse;
import app.home.feed.FeedMarker;
import app.home.feed.FeedViewMarker;
import app.home.feed.LiveMatchMarker;
import app.home.feed.MatchImageCallback;
import app.home.feed.PostActionListener;
import app.home.feed.ViewClickCallback;
import app.home.feed.ViewLayoutCallback;
import app.home.feed.ViewStatusCallback;
import app.like.LikeResponse;
import app.model.response.ApiResponse;
import f.h.c.post.PostListResponse;
import app.status.StatusResponse;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IxnoLioPresenter implements IxnoLioContract, PostActionListener, FeedViewMarker, ViewClickCallback, ViewStatusCallback, MatchImageCallback, LiveMatchMarker, FeedMarker, ViewLayoutCallback {

    /**
     * Shared by every callback, and most replies return early when it is null, so nulling it
     * detaches the presenter from pending requests. Inside the anonymous callbacks, view and
     * IxnoLioPresenter.this.view refer to this same field.
     */
    public IxnoLioView view;

    public IxnoLioPresenter(IxnoLioView view) {
        this.view = view;
    }

    public void submitComment(final String key, String userId, String source, String speech, final AlertDialog dialog) {
        final ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // Sends key, userId, source and speech to reportArticleSpam; the dialog is not sent and is
        // only kept for the reply.
        service.reportArticleSpam(key, userId, source, speech).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // There is no null check on view here; hideLoading runs inside the try, so any
                // exception there or from a null body on a non-2xx reply ends the callback with no
                // view call.
                try {
                    IxnoLioPresenter.this.view.hideLoading();
                    if (response.body().getCode().equals("200")) {
                        // Success returns the server message together with the caller's dialog.
                        view.showDialogResult(response.body().getMessage(), dialog);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            // Network failure is logged, then loading is cleared and the error goes to the view.
            @Override
            public void onFailure(Call<StatusResponse> call, Throwable e) {
                if (view == null) return;
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    /**
     * The parameter named view shadows the field, so the field is reached as
     * IxnoLioPresenter.this.view.
     */
    @Override
    public void onMatchItemClick(View view, int position) {
        IxnoLioPresenter.this.view.showItem(view, position);
    }

    public void loadItemAt(String userId, String key, final int position) {
        final ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // The same int position is sent with the request and passed back to showPosts, so position
        // 4 yields showPosts(4, posts).
        service.getVideoPosts(userId, position, key).enqueue(new Callback<PostListResponse>() {
            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {
                if (view == null) return;
                IxnoLioPresenter.this.view.hideLoading();
                // Exceptions inside the try, such as a null body or null code, are caught and
                // produce no view call after hideLoading.
                try {
                    // There are two gates: response.raw().code() must equal 200, then the code must be the
                    // string "200". The first gate that fails decides which error text is shown.
                    if (response.raw().code() == 200) {
                        if (response.body().getCode().equals("200")) {
                            IxnoLioPresenter.this.view.showPosts(position, response.body().getPosts());
                        } else {
                            IxnoLioPresenter.this.view.showError(response.body().getMessage());
                        }
                    } else {
                        // The exact match on 200 means a 204 reply, though successful at the HTTP
                        // level, also ends here with its status message.
                        IxnoLioPresenter.this.view.showError(response.raw().message());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<PostListResponse> call, Throwable e) {
                if (view == null) return;
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    public void fetchPage(String userId, String key, final int page, String teamId, String startDate, String endDate) {
        final ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // The page number travels as a string next to teamId and the date range, e.g. page 3 is
        // sent as "3" while showPosts still gets the int 3.
        service.getSeldeTia(userId, key, teamId, String.valueOf(page), startDate, endDate).enqueue(new Callback<PostListResponse>() {
            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {
                if (view == null) return;
                IxnoLioPresenter.this.view.hideLoading();
                try {
                    // Same two checks as loadItemAt: exact HTTP 200, then the body code "200".
                    if (response.raw().code() == 200) {
                        if (response.body().getCode().equals("200")) {
                            IxnoLioPresenter.this.view.showPosts(page, response.body().getPosts());
                        } else {
                            IxnoLioPresenter.this.view.showError(response.body().getMessage());
                        }
                    } else {
                        IxnoLioPresenter.this.view.showError(response.raw().message());
                    }
                } catch (Exception e) {

                }
            }

            // Failure logs, clears loading and passes the error to the view.
            @Override
            public void onFailure(Call<PostListResponse> call, Throwable e) {
                if (view == null) return;
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    public void loadRatings(String key, String userId, String contest, final int action) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // Calls removeArticle with key, userId and contest; action is never sent and only rides
        // back to showCount unchanged.
        service.removeArticle(key, userId, contest).enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (view == null) return;
                IxnoLioPresenter.this.view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        // On success the view gets the server message as its status text plus the
                        // original action, e.g. action 1 comes back as showCount(message, 1).
                        IxnoLioPresenter.this.view.showCount(response.body().getMessage(), action);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable e) {
                if (view == null) return;
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    public void loadThumbnail(String key, String userId, String postId, String contest, final ImageView image, final TextView text) {

        final ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // addLike gets key, userId, postId and contest; the image and text views wait in the
        // closure for the reply.
        service.addLike(key, userId, postId, contest).enqueue(new Callback<LikeResponse>() {

            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                if (view == null) return;
                IxnoLioPresenter.this.view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        // The count is narrowed with intValue before reaching the view; a missing
                        // likes count throws into the catch and the view hears nothing more.
                        IxnoLioPresenter.this.view.showThumbnail(response.body().getLikesCount().intValue(), response.body().getAct(), image, text);
                    } else {
                        IxnoLioPresenter.this.view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<LikeResponse> call, Throwable e) {
                if (view == null) return;
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    public void loadCaption(String key, String userId, String postId, String status, String min, final TextView names) {
        final ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // addFollowing receives key, userId, postId, status and min in that order; names is held
        // for the reply.
        service.addFollowing(key, userId, postId, status, min).enqueue(new Callback<ProfileResponse>() {

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (view == null) return;
                IxnoLioPresenter.this.view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        // The followed ids go to showNames along with the TextView supplied by the
                        // caller.
                        IxnoLioPresenter.this.view.showNames(response.body().getFollowingIds(), names);
                    } else {
                        IxnoLioPresenter.this.view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable e) {
                if (view == null) return;
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    public void saveDraft(String key, String speech, String teamId, String matchId, String userId, String postId, String comment, final LinearLayout layout, final TextView count, final EditText content) {

        final ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // addComment takes key, speech, teamId, matchId, userId, postId and comment; the three
        // widgets stay in the closure for showForm.
        service.addComment(key, speech, teamId, matchId, userId, postId, comment).enqueue(new Callback<CommentStatsResponse>() {

            @Override
            public void onResponse(Call<CommentStatsResponse> call, Response<CommentStatsResponse> response) {
                // As in submitComment, there is no view null check, and all work, hideLoading
                // included, sits in a try whose exceptions are dropped.
                try {
                    IxnoLioPresenter.this.view.hideLoading();
                    if (response.body().getCode().equals("200")) {
                        // The new comment count is turned into text, e.g. 12 becomes "12", and
                        // sent with the layout, counter and input it belongs to.
                        IxnoLioPresenter.this.view.showForm(String.valueOf(response.body().getCommentsCount()), layout, count, content);
                    } else {
                        // A rejected code reports response.raw().message() rather than getMessage().
                        IxnoLioPresenter.this.view.showError(response.raw().message());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CommentStatsResponse> call, Throwable e) {
                if (view == null) return;
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onItemAction(View view, int position, String action) {
        // Forwards to showText with the same arguments; like the other click callbacks below, it
        // makes no request.
        IxnoLioPresenter.this.view.showText(view, position, action);
    }

    @Override
    public void showImageLabel(ImageView image, int position, TextView label) {
        // Image label calls map to showImage, with the arguments unchanged.
        IxnoLioPresenter.this.view.showImage(image, position, label);
    }

    @Override
    public void onActionClick(View view, int position, TextView label) {
        // Action clicks map to showLabel.
        IxnoLioPresenter.this.view.showLabel(view, position, label);
    }

    @Override
    public void showLayoutDetails(View view, int position, EditText input, LinearLayout output, TextView label) {
        // Layout details map to showEditor with the input, output layout and label in the same
        // order.
        IxnoLioPresenter.this.view.showEditor(view, position, input, output, label);
    }
}
