/*
 * Retrofit callback that turns a successful response into a State list for the presenter's view.
 * It first clears loading, then on code "200" re-serializes getData with Gson and parses it with
 * the type from StateListType before calling showFollowers. Other codes do nothing, exceptions
 * such as a null body are printed, and a network failure only clears loading.
 */
package app.auth;

import app.api.ApiResponse;
import app.model.location.State;
import app.model.location.StateListType;

import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFollowersCallback implements Callback<ApiResponse> {
    public final ProfileEditPresenter presenter;

    public ProfileFollowersCallback(ProfileEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        this.presenter.view.setLoading(false);
        try {
            if (response.body().getCode().equals("200")) {
                ArrayList<State> cities;
                Gson jsonConverter = new Gson();
                String sportsId = jsonConverter.toJson(response.body().getData());
                cities = jsonConverter.fromJson(sportsId, new StateListType().getType());
                this.presenter.view.showFollowers(cities);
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
