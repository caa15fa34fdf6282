package app.auth;

import app.api.ApiResponse;
import app.model.location.Country;

import f.f.c.i_2;

import n.d_2;
import n.f_2;
import n.x;

/**
 * Handles the countries reply from loadProfile. Only code "200" reaches showSports. Other codes,
 * exceptions and network failures only clear loading and leave the list as it was.
 */
public class ProfileSportsCallback implements f_2<ApiResponse> {
    public final ProfileEditPresenter presenter;

    public ProfileSportsCallback(ProfileEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void a(d_2<ApiResponse> call, x<ApiResponse> response) {
        this.presenter.view.setLoading(false);
        try {
            if (response.b.getCode().equals("200")) {
                i_2 jsonConverter = new i_2();
                this.presenter.view.showSports(Country.parseCountries(jsonConverter.a(response.b.getData())));
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }

    }

    @Override
    public void a(d_2<ApiResponse> call, Throwable t) {
        t.printStackTrace();
        this.presenter.view.setLoading(false);
    }
}
