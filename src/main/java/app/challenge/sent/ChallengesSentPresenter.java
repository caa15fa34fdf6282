/*
 * Sends the sent-challenge requests with Retrofit and reports each result to the view stored on
 * this presenter. Each method builds an ApiService from ApiClient's Retrofit instance and enqueues
 * its call, so results arrive later through the callbacks. Each callback stops at once if the
 * fragment has cleared view. Only a body whose code equals the string "200" counts as success;
 * other codes, a missing body or any exception while reading it go to showError.
 */
package app.challenge.sent;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.challenge.ChallengeResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengesSentPresenter implements ChallengesSentPresenterContract {

    /**
     * Assigned in the constructor and set to null by the fragment, which makes every callback
     * return early.
     */
    public ChallengesSentView view;

    public ChallengesSentPresenter(ChallengesSentView view) {
        this.view = view;
    }

    /**
     * A successful reply only produces a toast with the server message; the list is left as it is.
     */
    public void loadChallengeResult(String userid, String accessToken, String challengeId) {

        final ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);

        Call<ChallengeResponse> call = apiService.getReminderForChallenge(userid,accessToken,challengeId);
        call.enqueue(new Callback<ChallengeResponse>() {
            @Override
            public void onResponse(Call<ChallengeResponse> call, Response<ChallengeResponse> response) {
                if (view == null) return;
                view.hideProgress();
                try {
                    // A null body, which Retrofit returns for an unsuccessful HTTP status, or a
                    // null code throws here. The exception's message is then passed to showError.
                    if (response.body().getCode().equals("200")) {
                        view.showToast(response.body().getMessage());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ChallengeResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                // The error is shown before the progress bar is hidden.
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

    public void loadChallenges(String userid, String accessToken, int pageCount) {

        final ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);

        // This call uses the list response type from app.quiz.challenge, which differs from the
        // ChallengeResponse used by loadChallengeResult. The page number is sent as a string.
        Call<app.quiz.challenge.ChallengeResponse> call = apiService.getChallengeSentList(userid,accessToken,String.valueOf(pageCount));
        call.enqueue(new Callback<app.quiz.challenge.ChallengeResponse>() {
            @Override
            public void onResponse(Call<app.quiz.challenge.ChallengeResponse> call, Response<app.quiz.challenge.ChallengeResponse> response) {
                if (view == null) return;
                view.hideProgress();
                try {
                    if (response.body().getCode().equals("200")) {
                        // The int page requested is passed back unchanged, so loadChallenges(...,
                        // 3) ends in showChallenges(list, 3).
                        view.showChallenges(response.body().getChallenges(), pageCount);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<app.quiz.challenge.ChallengeResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }
}
