/*
 * Loads pages of coupon records for a RecordListView through getOfferList. Each loadRecords
 * enqueues one call, and its callback hides loading. For a body code of "200" it passes the data
 * and the requested page to showRecords; otherwise it shows the body's message.
 */
package app.list;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.coupon.CouponResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordListPresenter implements RecordListModel {
    public RecordListView view;

    public RecordListPresenter(RecordListView view) {
        this.view = view;
    }

    public void loadRecords(String userId, String authToken, int page) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // page is sent as a decimal string, e.g. 1 as "1".
        Call<CouponResponse> offerCall = apiService.getOfferList(userId, authToken, String.valueOf(page));
        offerCall.enqueue(new Callback<CouponResponse>() {
            @Override
            public void onResponse(Call<CouponResponse> call, Response<CouponResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showRecords(response.body().getData(), page);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception exception) {
                    // A failure reading the body reaches the view as the exception's message.
                    view.showError(exception.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CouponResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                // A network failure shows the throwable's message before hiding loading.
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }
}
