package app.referral;

import android.widget.Button;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiService;
import app.status.StatusResponse;
import app.offer.OfferResponse;
import app.referral2.ReferralResponse;

import n.x;

public class ReferralDetailPresenter implements ReferralPresenterBase {
    public ReferralView view;

    public ReferralDetailPresenter(ReferralView view) {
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

    public void loadDetails(String userId, String authToken) {
        final ApiService apiService =
                ApiClient.getRetrofit().a(ApiService.class);
        n.d_2<OfferResponse> call = apiService.getReferOffer(userId, authToken);
        call.a(new n.f_2<OfferResponse>() {
            @Override
            public void a(n.d_2<OfferResponse> call, x<OfferResponse> response) {
                view.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        view.showList(response.b.getOffers());

                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {

                    view.showError(e.getMessage());
                }

            }

            @Override
            public void a(n.d_2<OfferResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }

    public void loadStatus(String userId, String authToken, String friendId, final TextView status, final Button link) {
        final ApiService apiService =
                ApiClient.getRetrofit().a(ApiService.class);
        n.d_2<StatusResponse> call = apiService.redeemOfferRefer(userId, authToken, friendId);
        call.a(new n.f_2<StatusResponse>() {
            @Override
            public void a(n.d_2<StatusResponse> call, x<StatusResponse> response) {
                view.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        view.showStatus(response.b.getMessage(), status, link);

                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {

                    view.showError(e.getMessage());
                }

            }

            @Override
            public void a(n.d_2<StatusResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }
}
