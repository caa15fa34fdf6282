/*
 * Requests user lists and follow actions through the Retrofit ApiService and hands the results to
 * the MediaView. Two loaders fetch a page of users, one by plain paging and one with a search
 * term, and both give the requested page number and the result list to showPage. bindItem sends
 * addFollowing and passes the returned following ids, with the caller's container, to showMedia.
 * Every callback returns early on a null view and hides progress before reading the body.
 */
package app.media;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.data.api.users.PagedUsersResponse;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaPresenter implements MediaContract, MediaBinder {

    public MediaView view;

    public MediaPresenter(MediaView view) {
        this.view = view;
    }

    public void loadPage(int page, String typeId, String userId, String token, String lang) {
        ApiClient.getRetrofit().create(ApiService.class).getFollowings(typeId, userId, String.valueOf(page), token, lang).enqueue(new Callback<PagedUsersResponse>() {
            @Override
            public void onResponse(Call<PagedUsersResponse> call, Response<PagedUsersResponse> response) {
                // The null check comes first. hideProgress sits outside the try, so it runs even
                // when a null body later makes the try throw.
                if (view == null) return;
                view.hideProgress();
                try {
                    if(response.body().getCode().equals("200")) {
                       // The page echoed to the view is the argument given here, not one read from
                       // the response.
                       view.showPage(page, response.body().getResult());
                    } else {
                        view.showError( response.body().getMessage());
                    }
                } catch (Exception ignored) { }
            }

            @Override
            public void onFailure(Call<PagedUsersResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }

    /**
     * Follows the same flow as loadPage, with a search term added. The service here takes userId
     * before typeId, while loadPage passes typeId first.
     */
    public void loadPageAt(String userId, String typeId, String token, int page, String search, String lang) {
        ApiClient.getRetrofit().create(ApiService.class).getFollowingsBySearch(userId, typeId, token, String.valueOf(page), search, lang).enqueue(new Callback<PagedUsersResponse>() {
            @Override
            public void onResponse(Call<PagedUsersResponse> call, Response<PagedUsersResponse> response) {
                if (view == null) return;
                view.hideProgress();
                try {
                    if(response.body().getCode().equals("200")) {
                        view.showPage(page, response.body().getResult());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception ignored) { }
            }

            @Override
            public void onFailure(Call<PagedUsersResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }

    /**
     * id_ is the value sent to addFollowing. The container goes unchanged to showMedia along with
     * the returned following ids.
     */
    @Override
    public void bindItem(View itemView, final int id, String userId, String token, String typeId, String id_, String lang, final LinearLayout container) {
        ApiClient.getRetrofit().create(ApiService.class).addFollowing(userId, token, typeId, id_, lang).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (view == null) return;
                view.hideProgress();
                try {
                    if(response.body().getCode().equals("200")) {
                        view.showMedia(response.body().getFollowingIds(), container);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception ignored) { }
            }

            // On a transport error, progress is hidden but no error message is shown.
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }

}
