/*
 * Turns profile-screen actions into Retrofit calls on ApiService and routes each result to the
 * ProfileView given in the constructor. Every method builds a new service from ApiClient's
 * Retrofit and enqueues the call, so results come back later in anonymous Callbacks. Those
 * callbacks read the public view field when the answer arrives, so clearing it after a request is
 * enough to drop that request's result. The presenter never calls showProgress; every handler
 * calls hideProgress once the null check passes.
 */
package f.h.a.profile;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.api.ApiService;
import app.status.StatusResponse;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;
import f.h.c.follow.Follower;
import f.h.c.follow.FollowerList;
import f.h.c.link.UrlResponse;

/**
 * Each method sends one Retrofit request and reports through view, unless the view has been
 * detached, when the answer is dropped. Success means the body's code
 * equals "200". Any exception in a response handler, including one from a null body, is caught,
 * and nothing beyond hideProgress is shown.
 */
public class ProfilePresenter implements ProfilePresenterBase, MediaBinder {

    /**
     * Read at answer time rather than captured at request time; assigning null makes every pending
     * handler return without touching the view.
     */
    public ProfileView view;

    public ProfilePresenter(ProfileView view) {
        this.view = view;
    }


    /**
     * Sends addFollowing with the credential and item arguments and, on success, passes the
     * returned following ids to showTags with the caller's tag, which is final so the handler can
     * capture it; the tag itself is not part of the request.
     */
    public void updateProfile(String userId, String userToken, String title, String category, String itemId, final String tag) {
        ApiClient.getRetrofit().create(ApiService.class)
                .addFollowing(userId, userToken, title,
                        category, itemId)
                .enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                        // Checked before hideProgress because the view may have been cleared
                        // between enqueue and answer.
                        if (view == null) return;
                        view.hideProgress();

                        try {
                            if (response.body().getCode().equals("200")) {
                                view.showTags(response.body().getFollowingIds(), tag);
                            } else {
                                view.showError(response.body().getMessage());
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        // Transport failures land here; the view only loses its progress indicator
                        // and receives no error text.
                        if (view == null) return;
                        t.printStackTrace();

                        view.hideProgress();
                    }
                });
    }

    /**
     * Sends the same addFollowing request as updateProfile, but on success hands the returned
     * following ids and the caller's container to showImages.
     */
    @Override
    public void bindItem(View itemView, int position, String userId, String userToken, String title, String category, String itemId, final LinearLayout container) {

        ApiClient.getRetrofit().create(ApiService.class)
                .addFollowing(userId, userToken, title,
                        category, itemId)
                .enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                        if (view == null) return;
                        view.hideProgress();

                        try {
                            if (response.body().getCode().equals("200")) {

                                view.showImages(response.body().getFollowingIds(), container);
                            } else {

                                view.showError(response.body().getMessage());
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        if (view == null) return;
                        t.printStackTrace();
                        view.hideProgress();
                    }
                });
    }

    /**
     * Calls fetchUser with the category, item, title and body, with an empty string in the sixth
     * argument between title and body; on success showFanStory receives the body's user and its
     * post count string.
     */
    public void createFanStory(String userId, String userToken, String category_id, String item_id, String title, String body) {
        ApiClient.getRetrofit().create(ApiService.class)
                .fetchUser(userId, userToken, category_id,
                        item_id, title, "", body)
                .enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                        if (view == null) return;
                        view.hideProgress();

                        try {
                            if (response.body().getCode().equals("200")) {
                                view.showFanStory(response.body().getUser(), response.body().getPostCount());
                            } else {
                                view.showError(response.body().getMessage());

                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        if (view == null) return;
                        t.printStackTrace();
                        view.hideProgress();
                    }
                });
    }

    /**
     * Sends blockUser for item; on success the body's message and the caller's dialog go to
     * showReportList, with the dialog passed through untouched.
     */
    public void loadWithDialog(String userId, String userToken, String item, final AlertDialog dialog) {
        ApiClient.getRetrofit().create(ApiService.class)
                .blockUser(userId, userToken, item)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        if (view == null) return;
                        // hideProgress sits inside the try here, but it runs before the body is
                        // read, so it still happens when the body is null.
                        try {
                            view.hideProgress();
                            if (response.body().getCode().equals("200")) {
                                view.showReportList(response.body().getMessage(), dialog);
                            } else {

                                view.showError(response.body().getMessage());

                            }
                        } catch (Exception ex) {
                        }

                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        if (view == null) return;
                        t.printStackTrace();

                        view.hideProgress();
                    }
                });
    }

    /**
     * Reads the same StatusResponse as the block and unblock calls above.
     */
    public void reportFanStory(String userId, String userToken, String postId, String postContent, final AlertDialog dialog) {
        // postId and postContent go to reportProfileSpam as given; empty text is not checked here
        // and is sent unchanged.
        ApiClient.getRetrofit().create(ApiService.class)
                .reportProfileSpam(userId, userToken, postId, postContent)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        if (view == null) return;
                        try {
                            view.hideProgress();

                            if (response.body().getCode().equals("200")) {
                                // On success the message and dialog go to showReportForm, not to
                                // showReportList as in loadWithDialog.
                                view.showReportForm(response.body().getMessage(), dialog);
                            } else {
                                view.showError(response.body().getMessage());
                            }
                        } catch (Exception ex) {
                        }

                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        if (view == null) return;
                        t.printStackTrace();
                        view.hideProgress();
                    }
                });
    }

    /**
     * Requests one page of top fans for the category and item; page is sent as its decimal string,
     * so 2 becomes "2".
     */
    public void loadRecentItems(String userId, String userToken, String category_id, String item_id, int page) {
        ApiClient.getRetrofit().create(ApiService.class)
                .getTopFans(userId, userToken, category_id,
                        item_id, String.valueOf(page))
                .enqueue(new Callback<FollowerList>() {
                    @Override
                    public void onResponse(Call<FollowerList> call, Response<FollowerList> response) {
                        if (view == null) return;
                        view.hideProgress();

                        try {
                            // Unlike the other handlers, a code other than "200" shows nothing;
                            // only hideProgress has run.
                            if (response.body().getCode().equals("200")) {
                                // Show at most the first five fans
                                if (response.body().getFans().size() > 5) {

                                    // With 8 fans, the loop copies indexes 0 to 4 into a new list
                                    // and leaves the response list unchanged; with 5 or fewer, the
                                    // else branch passes the original list.
                                    List<Follower> fans = new ArrayList<>();
                                    for (int ix = 0; ix < 5; ix++) {
                                        fans.add(response.body().getFans().get(ix));
                                    }

                                    view.showRecentItems(fans);
                                } else {
                                    // A null fans list already threw at size() above and was
                                    // caught, so this branch only sees lists of zero to five
                                    // entries.
                                    view.showRecentItems(response.body().getFans());
                                }

                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<FollowerList> call, Throwable t) {
                        if (view == null) return;
                        t.printStackTrace();
                        view.hideProgress();
                    }
                });
    }

    /**
     * Treats message as a local file path, wraps that file as a multipart part named "image" under
     * its file name, and posts it through updateProfilePic; on success showSubmitted gets the
     * body's message and the returned URL.
     */
    public void uploadImage(String userId, String userToken, String message) {
        // new File does not touch the disk; a missing file only shows up when OkHttp reads it
        // while sending, which arrives in onFailure.
        File file = new File(message);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        ApiClient.getRetrofit().create(ApiService.class)
                .updateProfilePic(userId, userToken, body)
                .enqueue(new Callback<UrlResponse>() {
                    @Override
                    public void onResponse(Call<UrlResponse> call, Response<UrlResponse> response) {
                        if (view == null) return;
                        try {
                            view.hideProgress();

                            if (response.body().getCode().equals("200")) {

                                view.showSubmitted(response.body().getMessage(), response.body().getUrl());

                            } else {
                                view.showError(response.body().getMessage());

                            }
                        } catch (Exception ex) {
                        }


                    }

                    @Override
                    public void onFailure(Call<UrlResponse> call, Throwable t) {
                        if (view == null) return;
                        t.printStackTrace();
                        view.hideProgress();


                    }
                });
    }
}
