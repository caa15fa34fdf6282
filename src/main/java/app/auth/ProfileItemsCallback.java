/*
 * Retrofit callback that delivers a City list to the presenter's view. Loading is cleared first;
 * on code "200" the response data is written back to JSON and read with the type from
 * CityListType, then handed to showItems. Any other code changes nothing more, exceptions
 * including a null body are only printed, and a failed call just clears loading.
 */
package app.auth;

import app.api.ApiResponse;
import app.model.location.City;
import app.model.location.CityListType;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 public class ProfileItemsCallback implements Callback<ApiResponse> {
    public final ProfileEditPresenter presenter;

    public ProfileItemsCallback(ProfileEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        this.presenter.view.setLoading(false);
        try {
            if (response.body().getCode().equals("200")) {
                ArrayList<City> cities;
                Gson jsonConverter = new Gson();
                String sportsResponse = jsonConverter.toJson(response.body().getData());
                cities = jsonConverter.fromJson(sportsResponse, new CityListType().getType());
                 this.presenter.view.showItems(cities);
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
