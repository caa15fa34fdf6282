package app.referral;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.ranking.view.MediaBinder;
import app.referral2.ReferralResponse;
import app.api.profile.ProfileResponse;

import n.x;

public class ReferralListPresenter implements ReferralPresenterBase, MediaBinder {
    public ReferralListView view;

    public ReferralListPresenter(ReferralListView view) {
        this.view = view;
    }

    public void loadReferral(String userId, String authToken, final int page) {
        final ApiService apiService =
                ApiClient.getRetrofit().a(ApiService.class);
        n.d_2<ReferralResponse> call = apiService.getUserReferral(userId, authToken, String.valueOf(page));
        call.a(new n.f_2<ReferralResponse>() {
            @Override
            public void a(n.d_2<ReferralResponse> call, x<ReferralResponse> response) {
                view.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        view.showItem(response.b.getData(), page);

                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {

                    view.showError(e.getMessage());
                }

            }

            @Override
            public void a(n.d_2<ReferralResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }

    @Override
    public void bindItem(View view1, int f, String loginUserId, String authToken, String userId, String followingId, String types, LinearLayout media) {
        final ApiService apiService = ApiClient.getRetrofit().a(ApiService.class);
        n.d_2<ProfileResponse> call = apiService.addFollowing(loginUserId, authToken, userId, followingId, types);
        call.a(new n.f_2<ProfileResponse>() {
            @Override
            public void a(n.d_2<ProfileResponse> call, x<ProfileResponse> response) {
                try {
                    view.hideLoading();
                    if (response.b.getCode().equals("200")) {
                        view.showList(response.b.getFollowingIds(), media);

                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.hideLoading();
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void a(n.d_2<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });



    }
}
