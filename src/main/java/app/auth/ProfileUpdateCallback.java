/*
 * Delivers a player list to the presenter's view. Loading is cleared first, then code "200" passes
 * getPlayers to showMessages. Any other code, an exception such as a null body, or a network
 * failure instead shows the server or error message through showSaveResult, together with the
 * presenter's saved snapshot.
 */
package app.auth;

import f.h.c.player.PlayerListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdateCallback implements Callback<PlayerListResponse> {
    public final ProfileEditPresenter presenter;

    public ProfileUpdateCallback(ProfileEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onResponse(Call<PlayerListResponse> call, Response<PlayerListResponse> response) {
        this.presenter.view.setLoading(false);
        try {
            if (response.body().getCode().equals("200")) {
                this.presenter.view.showMessages(response.body().getPlayers());
            } else {
                this.presenter.view.showSaveResult(true, response.body().getMessage(), this.presenter.saved);
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            this.presenter.view.showSaveResult(true, e.getMessage(), this.presenter.saved);
        }
    }

    @Override
    public void onFailure(Call<PlayerListResponse> call, Throwable t) {
        t.printStackTrace();
        this.presenter.view.setLoading(false);
        this.presenter.view.showSaveResult(true, t.getMessage(), this.presenter.saved);
    }
}
