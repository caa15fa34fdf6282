/*
 * Fetches referral data for a ReferralView over Retrofit: a page of the user's referrals, the
 * referral offers, and the redemption status for a friend. Each method builds an ApiService,
 * enqueues one asynchronous call and sends the result back to the view. It calls hideLoading
 * first, then passes the payload on a body code of "200" and otherwise sends the server message to
 * showError. Any exception while reading the body ends in showError with the exception's message;
 * this includes the null body Retrofit gives for a non-2xx reply. None of these methods shows
 * loading; only hideLoading is driven from here.
 */
package app.referral;

import android.widget.Button;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiService;
import app.status.StatusResponse;
import app.offer.OfferResponse;
import app.referral2.ReferralResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralDetailPresenter implements ReferralPresenterBase {
    public ReferralView view;

    public ReferralDetailPresenter(ReferralView view) {
        this.view = view;
    }

    /**
     * page is final so the callback can pass the requested page number to showItem together with
     * the data.
     */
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

            // On a network or conversion failure the error is shown before loading is hidden,
            // which is the reverse of the success path's order.
            @Override
            public void onFailure(Call<ReferralResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }

    public void loadDetails(String userId, String authToken) {
        final ApiService apiService =
                ApiClient.getRetrofit().create(ApiService.class);
        Call<OfferResponse> call = apiService.getReferOffer(userId, authToken);
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showList(response.body().getOffers());

                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }

    /**
     * status and link are passed unchanged to showStatus, so the view can put the server message
     * on exactly those widgets.
     */
    public void loadStatus(String userId, String authToken, String friendId, final TextView status, final Button link) {
        final ApiService apiService =
                ApiClient.getRetrofit().create(ApiService.class);
        // redeemOfferRefer sends userId, authToken and friendId. A "200" code delivers only the
        // server message, not a data object.
        Call<StatusResponse> call = apiService.redeemOfferRefer(userId, authToken, friendId);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showStatus(response.body().getMessage(), status, link);

                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }
}
