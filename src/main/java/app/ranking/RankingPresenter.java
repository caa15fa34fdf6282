/*
 * Loads a country list and a single value through the ApiService and passes them to the
 * RankingView. loadRanking calls getCountryMobile, re-serializes the body's data to JSON with
 * Gson, and parses it into Country objects for showRanking. loadRankingDetail calls
 * forgotPasswordOtp and shows the body's user id as text through showScore. In both, progress is
 * hidden first, and any exception while reading the body, including from a null body, reaches
 * showError with its message.
 */
package app.ranking;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.ApiService;
import app.model.location.Country;
import f.h.c.result.StatusResponse;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingPresenter implements RankingContract {

    public RankingView view;

    public RankingPresenter(RankingView view) {
        this.view = view;
    }

    public void loadRanking() {
        ApiClient.getRetrofit().create(ApiService.class).getCountryMobile("").enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // hideProgress runs outside the try, so it fires before the body is inspected,
                // even on an error answer.
                view.hideProgress();
                try {
                    if(response.body().getCode().equals("200")) {
                        // The response data goes through converter.toJson and then
                        // Country.parseCountries. An exception from either step lands in the catch
                        // below, and its message is shown as an error.
                        Gson converter = new Gson();
                        // The round trip through toJson turns the object returned by getData()
                        // back into a JSON string that parseCountries can read.
                        ArrayList<Country> countries = Country.parseCountries(converter.toJson(response.body().getData()));
                        view.showRanking(countries);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Transport errors show the message before progress is hidden.
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

    public void loadRankingDetail(String typeId, String id, String lang) {
        ApiClient.getRetrofit().create(ApiService.class).forgotPasswordOtp(typeId, id, lang).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                view.hideProgress();
                try {
                    if(response.body().getCode().equals("200")) {
                        // String.valueOf turns the id into text for showScore.
                        view.showScore(String.valueOf(response.body().getUserId()));
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

}
