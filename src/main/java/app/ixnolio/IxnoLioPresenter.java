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

import n.d_2;
import n.f_2;
import n.x;

/**
 * Runs the fans-corner requests and forwards item callbacks. Every result, error or widget update
 * goes back through the view.
 */
public class IxnoLioPresenter implements IxnoLioContract, PostActionListener, FeedViewMarker, ViewClickCallback, ViewStatusCallback, MatchImageCallback, LiveMatchMarker, FeedMarker, ViewLayoutCallback {

    public IxnoLioView view;

    public IxnoLioPresenter(IxnoLioView view) {
        this.view = view;
    }

    /**
     * Sends a report. On code "200", the server message and the dialog go to showDialogResult.
     */
    public void submitComment(final String key, String userId, String source, String speech, final AlertDialog dialog) {
        final ApiService service = ApiClient.getRetrofit().a(ApiService.class);
        service.reportArticleSpam(key, userId, source, speech).a(new f_2<StatusResponse>() {
            @Override
            public void a(d_2<StatusResponse> call, x<StatusResponse> response) {
                try {
                    IxnoLioPresenter.this.view.hideLoading();
                    if (response.b.getCode().equals("200")) {
                        view.showDialogResult(response.b.getMessage(), dialog);
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            // Network failure is logged, then loading is cleared and the error goes to the view.
            @Override
            public void a(d_2<StatusResponse> call, Throwable e) {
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

    /**
     * position is sent with the request and echoed to showPosts as the page.
     */
    public void loadItemAt(String userId, String key, final int position) {
        final ApiService service = ApiClient.getRetrofit().a(ApiService.class);
        service.getVideoPosts(userId, position, key).a(new f_2<PostListResponse>() {
            @Override
            public void a(d_2<PostListResponse> call, x<PostListResponse> response) {
                IxnoLioPresenter.this.view.hideLoading();
                try {
                    // There are two gates: response.a.n must equal 200, then the code must be the
                    // string "200". The first gate that fails decides which error text is shown.
                    if (response.a.n == 200) {
                        if (response.b.getCode().equals("200")) {
                            IxnoLioPresenter.this.view.showPosts(position, response.b.getPosts());
                        } else {
                            IxnoLioPresenter.this.view.showError(response.b.getMessage());
                        }
                    } else {
                        IxnoLioPresenter.this.view.showError(response.a.m);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void a(d_2<PostListResponse> call, Throwable e) {
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    /**
     * The page goes out as text, for example 2 becomes "2". The same int is echoed to showPosts.
     */
    public void fetchPage(String userId, String key, final int page, String teamId, String startDate, String endDate) {
        final ApiService service = ApiClient.getRetrofit().a(ApiService.class);
        service.getSeldeTia(userId, key, teamId, String.valueOf(page), startDate, endDate).a(new f_2<PostListResponse>() {
            @Override
            public void a(d_2<PostListResponse> call, x<PostListResponse> response) {
                IxnoLioPresenter.this.view.hideLoading();
                try {
                    if (response.a.n == 200) {
                        if (response.b.getCode().equals("200")) {
                            IxnoLioPresenter.this.view.showPosts(page, response.b.getPosts());
                        } else {
                            IxnoLioPresenter.this.view.showError(response.b.getMessage());
                        }
                    } else {
                        IxnoLioPresenter.this.view.showError(response.a.m);
                    }
                } catch (Exception e) {

                }
            }

            // Failure logs, clears loading and passes the error to the view.
            @Override
            public void a(d_2<PostListResponse> call, Throwable e) {
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    /**
     * action is not sent with the request. It only comes back to showCount alongside the server
     * message.
     */
    public void loadRatings(String key, String userId, String contest, final int action) {

        ApiService service = ApiClient.getRetrofit().a(ApiService.class);
        service.removeArticle(key, userId, contest).a(new f_2<ApiResponse>() {

            @Override
            public void a(d_2<ApiResponse> call, x<ApiResponse> response) {
                IxnoLioPresenter.this.view.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        IxnoLioPresenter.this.view.showCount(response.b.getMessage(), action);
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void a(d_2<ApiResponse> call, Throwable e) {
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    /**
     * image and text come back untouched with the new count and act, so the view can update the
     * row that was tapped.
     */
    public void loadThumbnail(String key, String userId, String postId, String contest, final ImageView image, final TextView text) {

        final ApiService service = ApiClient.getRetrofit().a(ApiService.class);
        service.addLike(key, userId, postId, contest).a(new f_2<LikeResponse>() {

            @Override
            public void a(d_2<LikeResponse> call, x<LikeResponse> response) {
                IxnoLioPresenter.this.view.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        // intValue unboxes the count. A null count throws, the exception is
                        // dropped, and the view gets no result.
                        IxnoLioPresenter.this.view.showThumbnail(response.b.getLikesCount().intValue(), response.b.getAct(), image, text);
                    } else {
                        IxnoLioPresenter.this.view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void a(d_2<LikeResponse> call, Throwable e) {
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    /**
     * names comes back untouched alongside the returned following ids.
     */
    public void loadCaption(String key, String userId, String postId, String status, String min, final TextView names) {
        final ApiService service = ApiClient.getRetrofit().a(ApiService.class);
        service.addFollowing(key, userId, postId, status, min).a(new f_2<ProfileResponse>() {

            @Override
            public void a(d_2<ProfileResponse> call, x<ProfileResponse> response) {
                IxnoLioPresenter.this.view.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        IxnoLioPresenter.this.view.showNames(response.b.getFollowingIds(), names);
                    } else {
                        IxnoLioPresenter.this.view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void a(d_2<ProfileResponse> call, Throwable e) {
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    /**
     * The three widgets are passed straight through, so showForm updates the same row that sent
     * the comment.
     */
    public void saveDraft(String key, String speech, String teamId, String matchId, String userId, String postId, String comment, final LinearLayout layout, final TextView count, final EditText content) {

        final ApiService service = ApiClient.getRetrofit().a(ApiService.class);
        service.addComment(key, speech, teamId, matchId, userId, postId, comment).a(new f_2<CommentStatsResponse>() {

            @Override
            public void a(d_2<CommentStatsResponse> call, x<CommentStatsResponse> response) {
                try {
                    IxnoLioPresenter.this.view.hideLoading();
                    if (response.b.getCode().equals("200")) {
                        // The count reaches the view as text, for example 5 becomes "5".
                        IxnoLioPresenter.this.view.showForm(String.valueOf(response.b.getCommentsCount()), layout, count, content);
                    } else {
                        // A rejected code reports response.a.m rather than getMessage().
                        IxnoLioPresenter.this.view.showError(response.a.m);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void a(d_2<CommentStatsResponse> call, Throwable e) {
                e.printStackTrace();
                IxnoLioPresenter.this.view.hideLoading();
                IxnoLioPresenter.this.view.showError(e.getMessage());
            }
        });
    }

    /**
     * Forwarded unchanged; the presenter adds no logic to this or the next three callbacks.
     */
    @Override
    public void onItemAction(View view, int position, String action) {
        IxnoLioPresenter.this.view.showText(view, position, action);
    }

    @Override
    public void showImageLabel(ImageView image, int position, TextView label) {
        IxnoLioPresenter.this.view.showImage(image, position, label);
    }

    @Override
    public void onActionClick(View view, int position, TextView label) {
        IxnoLioPresenter.this.view.showLabel(view, position, label);
    }

    @Override
    public void showLayoutDetails(View view, int position, EditText input, LinearLayout output, TextView label) {
        IxnoLioPresenter.this.view.showEditor(view, position, input, output, label);
    }
}
