/*
 * Sends post-list, live-match, like, follow, comment, article-removal and spam-report requests
 * through Retrofit and passes each answer on to a LiveMatchView. Each load method builds an
 * ApiService from ApiClient's Retrofit and enqueues one call. In the callback it hides loading and
 * routes on the body's code string: "200" goes to a view method specific to that request and other
 * codes go to showError. The two post-list loads also send "201" to showMessage. Widgets the
 * caller passes in are carried through the callback and handed back to the view unchanged. The
 * remaining methods implement the item callback interfaces by forwarding each event straight to
 * the view.
 */
package app.home.feed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.post.PostListResponse;
import app.comment2.CommentStatsResponse;
import app.like.LikeResponse;
import app.model.response.ApiResponse;
import app.status.StatusResponse;
import app.api.profile.ProfileResponse;

import com.dalvavex.Api.LiveMatchModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveMatchPresenter implements LiveMatchPresenterContract, FeedItemCallback, ViewClickCallback, ViewStatusCallback, MatchImageCallback, LiveMatchMarker, PostActionListener, FeedMarker, ViewLayoutCallback {

    /**
     * Every Retrofit callback below uses this field. The screens clear it when they are destroyed,
     * and the callbacks that would dereference it outside a try drop answers that come after that.
     */
    public LiveMatchView view;

    public LiveMatchPresenter(LiveMatchView view) {
        this.view = view;
    }
    /**
     * Requests one page of posts by category. The service call takes strings, so page and apiId
     * are converted with String.valueOf. apiId is also handed back as the first argument of
     * showPosts. Example: page 2 and apiId 7 send "2" and "7", and a "200" answer calls
     * showPosts(7, posts).
     */
    public void loadMatchInfo(int page, final int apiId,String token,String type) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<PostListResponse> call = service.getPostsByCategory(String.valueOf(page), String.valueOf(apiId),token,type);
        call.enqueue(new Callback<PostListResponse>() {
            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {
                // hideLoading runs first so the spinner goes away whatever the code. A null body
                // then throws inside the try, and the exception is dropped without any message.
                try {
                    view.hideLoading();
                    // Only the exact code "200" shows posts. "201" is shown as a plain message
                    // rather than an error, and any other code goes to showError.
                    if(response.body().getCode().equals("200")) {
                        view.showPosts(apiId,response.body().getPosts());
                    }
                    else if(response.body().getCode().equals("201")){
                        view.showMessage(response.body().getMessage());
                    }
                    else {
                        view.showError(response.body().getMessage());
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<PostListResponse> call, Throwable t) {
                if (view == null) return;
                // On network failure the error is logged, loading is hidden and the view is told.
                t.printStackTrace();
                view.hideLoading();
                view.showError(t.getMessage());
            }
        });

    }
    /**
     * A click is forwarded unchanged to showItemDetail.
     */
    @Override
    public void onMatchItemClick(View imageView, int position) {
        view.showItemDetail(imageView,position);
    }
    /**
     * Requests a page of a user's posts. getUserPosts takes its arguments in this order: page,
     * matchId, postid, token, teamid, type. postid is converted to a string and also returned as
     * the first argument of showPosts.
     */
    public void loadMatchDetail(int page,final int postid,String token,String type,String matchId,String teamid) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<PostListResponse> call = service.getUserPosts(String.valueOf(page),matchId,String.valueOf(postid),token,teamid,type);
        call.enqueue(new Callback<PostListResponse>() {
            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {
                try {
                    view.hideLoading();
                    if(response.body().getCode().equals("200")) {
                        view.showPosts(postid,response.body().getPosts());
                    }
                    else if(response.body().getCode().equals("201")){
                        view.showMessage(response.body().getMessage());
                    }
                    else {
                        view.showError(response.body().getMessage());
                    }
                }catch (Exception e){

                }
            }

            // On failure only the stack trace is printed, and this callback does not touch the
            // view.
            @Override
            public void onFailure(Call<PostListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }
    /**
     * Fetches live matches. A "200" answer is passed on with index 0 whatever screen state the
     * caller is in. Unlike several callbacks here, an exception while reading the body is reported
     * through showError with the exception's message.
     */
    public void loadLiveMatches(final String userId, String token) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<LiveMatchModel> call = service.getLiveMatches(userId,token);
        call.enqueue(new Callback<LiveMatchModel>() {

            @Override
            public void onResponse(Call<LiveMatchModel> call, final Response<LiveMatchModel> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showLiveMatches(response.body().getList(),0);
                    }
                    else {
                        view.showError(response.body().getMessage());
                    }
                } catch(Exception e){
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<LiveMatchModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    /**
     * Sends an addLike request for the match. On "200" the new likes count and the body's act
     * value go to showMatchImage, together with the same icon and counter views the caller passed
     * in, so the view can update those widgets.
     */
    public void loadMatchImage(String userId, String matchId, String sportId, String token, final ImageView likeImage,final TextView likeCount) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<LikeResponse> call = service.addLike(userId,matchId,sportId,token);
        call.enqueue(new Callback<LikeResponse>() {

            @Override
            public void onResponse(Call<LikeResponse> call, final Response<LikeResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showMatchImage(response.body().getLikesCount(),response.body().getAct(),likeImage,likeCount);
                    }
                    else {
                        view.showError(response.body().getMessage());
                    }
                } catch(Exception e){
                }

            }

            @Override
            public void onFailure(Call<LikeResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    /**
     * Sends an addFollowing request with sport, team and match ids. On "200" the returned list of
     * following ids is handed to showNames along with the caller's teamNames TextView.
     */
    public void loadMatchScore(String userId, String token, String sportId,String teamId, String matchId, final TextView teamNames) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<ProfileResponse> call = service.addFollowing(userId,token,sportId,teamId,matchId);
        call.enqueue(new Callback<ProfileResponse>() {

            @Override
            public void onResponse(Call<ProfileResponse> call, final Response<ProfileResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showNames(response.body().getFollowingIds(),teamNames);
                    }
                    else {
                        view.showError(response.body().getMessage());
                    }
                } catch(Exception e){
                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    /**
     * Sends an addComment request. On "200" the comments count is converted with String.valueOf
     * and passed as the time argument of showPlayerDetails, so a count of 12 arrives as "12".
     */
    public void loadPlayerDetails(String userId, String token, String sportId,String teamId, String matchId,String playerId,String sportName, final LinearLayout score,final TextView players,final EditText searchView) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<CommentStatsResponse> call = service.addComment(userId,token,sportId,teamId,matchId,playerId,sportName);
        call.enqueue(new Callback<CommentStatsResponse>() {

            @Override
            public void onResponse(Call<CommentStatsResponse> call, final Response<CommentStatsResponse> response) {
                // Here hideLoading is inside the try, so a cleared view ends in the catch rather
                // than at a null check.
                try {
                view.hideLoading();
                if (response.body().getCode().equals("200")) {
                    view.showPlayerDetails(String.valueOf(response.body().getCommentsCount()),score,players,searchView);
                }
                else {
                    // This error text is the HTTP reason phrase of the raw OkHttp response, not
                    // the message field of the body.
                    view.showError(response.raw().message());
                }
                } catch(Exception e){
                }

            }

            @Override
            public void onFailure(Call<CommentStatsResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    /**
     * Sends a removeArticle request for matchId. The type argument is not sent to the server. It
     * is kept in the closure and echoed back to showCount with the body's message on "200".
     */
    public void loadMatchHighlights(String token, String userId, final String matchId, final int type) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<ApiResponse> call = service.removeArticle(token,userId,matchId);
        call.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, final Response<ApiResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                if (response.body().getCode().equals("200")) {
                    view.showCount(response.body().getMessage(),type);
                }
                else {
                    view.showError(response.body().getMessage());
                }
                } catch(Exception e){
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    /**
     * Sends a reportArticleSpam request with the given reason. On "200" the message and the same
     * AlertDialog object the caller passed in go to showAlert.
     */
    public void loadMatchAlert(String token, String userId, String postId, String reason,final AlertDialog alertDialog) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<StatusResponse> call = service.reportArticleSpam(token,userId,postId,reason);
        call.enqueue(new Callback<StatusResponse>() {

            @Override
            public void onResponse(Call<StatusResponse> call, final Response<StatusResponse> response) {
                try {
                view.hideLoading();
                if (response.body().getCode().equals("200")) {
                    view.showAlert(response.body().getMessage(),alertDialog);
                }
                else {
                    view.showError(response.body().getMessage());
                }
                } catch(Exception e){
                }

            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Forwarded to showStatusMessage, with the action string arriving as the reason argument.
     */
    @Override
    public void onItemAction(View imageView, int position, String reason) {
        view.showStatusMessage(imageView,position,reason);
    }
    @Override
    public void showImageLabel(ImageView likeImage, int position, TextView likeCount) {
        view.showImageLabel(likeImage,position,likeCount);
    }

    /**
     * Forwarded to the view as showViewLabel with the same three arguments.
     */
    @Override
    public void onActionClick(View imageView, int position, TextView teamNames) {
        view.showViewLabel(imageView,position,teamNames);
    }

    @Override
    public void showLayoutDetails(View imageView, int position, EditText search, LinearLayout score, TextView players) {
        view.showLayoutDetails(imageView,position,search,score,players);
    }
}
