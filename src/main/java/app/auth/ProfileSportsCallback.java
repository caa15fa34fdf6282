/*
 * Handles the country list that loadProfile requests. After loading is cleared, a "200" response's
 * data is turned back into JSON and parsed by Country.parseCountries for showSports. Other codes
 * and exceptions leave the view unchanged apart from loading, and failures are printed.
 */
package app.auth;

import app.api.ApiResponse;
import app.model.location.Country;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileSportsCallback implements Callback<ApiResponse> {
    public final ProfileEditPresenter presenter;

    public ProfileSportsCallback(ProfileEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        this.presenter.view.setLoading(false);
        try {
            if (response.body().getCode().equals("200")) {
                Gson jsonConverter = new Gson();
                this.presenter.view.showSports(Country.parseCountries(jsonConverter.toJson(response.body().getData())));
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        t.printStackTrace();
        this.presenter.view.setLoading(false);
    }
}
