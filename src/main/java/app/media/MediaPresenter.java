package app.media;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.data.api.users.PagedUsersResponse;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;

import n.d_2;
import n.f_2;
import n.x;

/**
 * Presenter for a paged followings list. Through MediaBinder it also sends a follow request for a
 * single list item.
 */
public class MediaPresenter implements MediaContract, MediaBinder {

    public MediaView view;

    public MediaPresenter(MediaView view) {
        this.view = view;
    }

    /**
     * The page number is sent as a decimal string and passed back unchanged to showPage, so the
     * view knows which page the users belong to.
     */
    public void loadPage(int page, String typeId, String userId, String token, String lang) {
        ApiClient.getRetrofit().a(ApiService.class).getFollowings(typeId, userId, String.valueOf(page), token, lang).a(new f_2<PagedUsersResponse>() {
            @Override
            public void a(d_2<PagedUsersResponse> call, x<PagedUsersResponse> response) {
                // Progress is hidden before the code is checked, so it clears on both success and
                // error codes. Any exception in the try block is discarded, and the view then gets
                // neither showPage nor showError.
                view.hideProgress();
                try {
                    // Only the exact string "200" counts as success.
                    if(response.b.getCode().equals("200")) {
                       view.showPage(page, response.b.getResult());
                    } else {
                        view.showError( response.b.getMessage());
                    }
                } catch (Exception ignored) { }
            }

            // On a transport failure only the progress is hidden. No error text reaches the view.
            @Override
            public void a(d_2<PagedUsersResponse> call, Throwable t) {
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }

    /**
     * The argument order differs from loadPage: userId comes before typeId, and token comes before
     * page.
     */
    public void loadPageAt(String userId, String typeId, String token, int page, String search, String lang) {
        ApiClient.getRetrofit().a(ApiService.class).getFollowingsBySearch(userId, typeId, token, String.valueOf(page), search, lang).a(new f_2<PagedUsersResponse>() {
            @Override
            public void a(d_2<PagedUsersResponse> call, x<PagedUsersResponse> response) {
                view.hideProgress();
                try {
                    if(response.b.getCode().equals("200")) {
                        view.showPage(page, response.b.getResult());
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception ignored) { }
            }

            @Override
            public void a(d_2<PagedUsersResponse> call, Throwable t) {
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }

    /**
     * The position argument (id) is not used. Only id_ and the session values are sent, and
     * container is handed back with the following ids so the view knows where to render them.
     */
    @Override
    public void bindItem(View itemView, final int id, String userId, String token, String typeId, String id_, String lang, final LinearLayout container) {
        ApiClient.getRetrofit().a(ApiService.class).addFollowing(userId, token, typeId, id_, lang).a(new f_2<ProfileResponse>() {
            @Override
            public void a(d_2<ProfileResponse> call, x<ProfileResponse> response) {
                view.hideProgress();
                try {
                    if(response.b.getCode().equals("200")) {
                        view.showMedia(response.b.getFollowingIds(), container);
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception ignored) { }
            }

            @Override
            public void a(d_2<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }

}
