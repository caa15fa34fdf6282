/*
 * Makes two ApiService calls and reports the results to the PaymentView. submitOrder sends the
 * contact details with fetchUser and, on code "200", passes the returned user and following ids to
 * showOptions. fetchStatus calls getAppVersionCode and passes the numeric code to showStep only
 * when the body reports itself valid. Neither method touches progress, and failures are only
 * printed.
 */
package app.payment;

import app.api.ApiClient;
import app.api.ApiService;
import app.bundle.BundleValidation;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPresenter implements PaymentContract {

    public PaymentView view;

    public PaymentPresenter(PaymentView view) {
        this.view = view;
    }

    public void submitOrder(String userId, String typeId, String name, String email, String phone, String idFor, String purchase) {
        ApiClient.getRetrofit().create(ApiService.class).fetchUser(userId, typeId, name, email, phone, idFor, purchase).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showOptions( response.body().getUser(), response.body().getFollowingIds());
                    } else if(response.body().getCode().equals("201")) {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception ignored) { }
            }
        });
    }

    public void fetchStatus(String userId, String typeId, String status) {
        ApiClient.getRetrofit().create(ApiService.class).getAppVersionCode(userId, typeId, status).enqueue(new Callback<BundleValidation>() {
            @Override
            public void onFailure(Call<BundleValidation> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<BundleValidation> call, Response<BundleValidation> response) {
                try {
                    // An invalid body makes no view call, and neither does a null one whose access
                    // throws into the catch.
                    if(response.body().isValid()) {
                        view.showStep(response.body().getCode());
                    }
                } catch (Exception ignored) { }
            }
        });
    }

}
