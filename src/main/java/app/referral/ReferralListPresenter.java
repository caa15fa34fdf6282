/*
 * Presenter for the referral list screen. It loads pages of the user's referrals and, as a
 * MediaBinder, sends follow requests, reporting both to a ReferralListView. loadReferral follows
 * the usual pattern: hide loading, check for "200", then show the data or the error. bindItem
 * posts addFollowing and hands the returned following ids to showList together with the
 * LinearLayout it was given, so the result lands on the row that made the request.
 */
package app.referral;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.ranking.view.MediaBinder;
import app.referral2.ReferralResponse;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralListPresenter implements ReferralPresenterBase, MediaBinder {
    public ReferralListView view;

    public ReferralListPresenter(ReferralListView view) {
        this.view = view;
    }

    public void loadReferral(String userId, String authToken, final int page) {
        final ApiService apiService =
                ApiClient.getRetrofit().create(ApiService.class);
        Call<ReferralResponse> call = apiService.getUserReferral(userId, authToken, String.valueOf(page));
        call.enqueue(new Callback<ReferralResponse>() {
            @Override
            public void onResponse(Call<ReferralResponse> call, Response<ReferralResponse> response) {
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showItem(response.body().getData(), page);

                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ReferralResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }

    @Override
    public void bindItem(View view1, int f, String loginUserId, String authToken, String userId, String followingId, String types, LinearLayout media) {
        final ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // loginUserId and authToken identify the caller's session, while userId, followingId and
        // types are forwarded as given, with no checks here.
        Call<ProfileResponse> call = apiService.addFollowing(loginUserId, authToken, userId, followingId, types);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // hideLoading runs inside the try and again in the catch, so loading is
                    // cleared even when reading the body throws.
                    view.hideLoading();
                    if (response.body().getCode().equals("200")) {
                        // media is captured by the callback, so the layout the caller passed is
                        // the one updated once the reply arrives.
                        view.showList(response.body().getFollowingIds(), media);

                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.hideLoading();
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });



    }
}
