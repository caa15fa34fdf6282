/*
 * Sends a coin purchase request and reports the outcome to a CoinPurchaseView. submitCoinPurchase
 * builds the ApiService from ApiClient and issues challengeQuiz with the points converted to a
 * string. It passes an anonymous handler whose two a overrides route either a response or a
 * Throwable back to the view. Both paths call hideProgress.
 */
package app.coins.purchase;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.follower.FollowerListResponse;
import n.d_2;
import n.f_2;
import n.x;

public class CoinPurchasePresenter implements CoinPurchaseBase {

    public CoinPurchaseView view;

    public CoinPurchasePresenter(CoinPurchaseView view){
        this.view= view;
    }

    public void submitCoinPurchase(String user_id, String quiz_id, String ans_id, final int points, String days_value) {

        ApiService apiInterface = ApiClient.getRetrofit().a(ApiService.class);

        apiInterface.challengeQuiz(user_id,quiz_id,ans_id,String.valueOf(points),days_value)
                .a(new f_2<FollowerListResponse>() {
                    @Override
                    public void a(d_2<FollowerListResponse> call, x<FollowerListResponse> response) {
                        view.hideProgress();
                        try {
                            // A status other than the string "200" goes to showError with the
                            // server message. Any exception thrown while reading the response also
                            // ends in showError, with the exception's message.
                            if (response.b.getStatus().equals("200")) {
                                // points is the caller's own int, passed through unchanged; it is
                                // not read from the response.
                                view.showCoins(response.b.getData(), points);
                            } else {
                                view.showError(response.b.getMessage());
                            }
                        } catch (Exception e) {
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void a(d_2<FollowerListResponse> call, Throwable t) {
                        t.printStackTrace();
                        view.showError(t.getMessage());
                        view.hideProgress();
                    }
                });
    }
}
