package app.auth;

import f.h.c.player.PlayerListResponse;

import n.d_2;
import n.f_2;
import n.x;

/**
 * Every outcome clears loading. Code "200" passes the players to showMessages. Any other code, a
 * read exception or a network failure goes to showSaveResult with the presenter's saved copy.
 */
public class ProfileUpdateCallback implements f_2<PlayerListResponse> {
    public final ProfileEditPresenter presenter;

    public ProfileUpdateCallback(ProfileEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void a(d_2<PlayerListResponse> call, x<PlayerListResponse> response) {
        this.presenter.view.setLoading(false);
        try {
            if (response.b.getCode().equals("200")) {
                this.presenter.view.showMessages(response.b.getPlayers());
            } else {
                this.presenter.view.showSaveResult(true, response.b.getMessage(), this.presenter.saved);
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            this.presenter.view.showSaveResult(true, e.getMessage(), this.presenter.saved);
        }
    }

    @Override
    public void a(d_2<PlayerListResponse> call, Throwable t) {
        t.printStackTrace();
        this.presenter.view.setLoading(false);
        this.presenter.view.showSaveResult(true, t.getMessage(), this.presenter.saved);
    }
}
