/*
 * Presenter that makes two Retrofit calls through ApiClient and reports the results to a
 * MatchView. fetchPollResults requests a page of users for a poll and passes them to showItems.
 * bindItem posts a follow request and passes the returned following ids, with the caller's layout,
 * to showList. Both calls treat a body code of "200" as success and send any other code's message,
 * or any exception's message, to showError. Each callback checks view for null first, so setting
 * view to null stops further updates.
 */
package app.presenter;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import app.user2.UsersResponse;
import app.ranking.view.MediaBinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchPresenterImpl implements MatchPresenter,MediaBinder {

        /**
         * Set in the constructor and read by every callback; null means there is no screen to
         * update.
         */
        public MatchView view;

        public MatchPresenterImpl(MatchView view) {
                this.view = view;
        }



        /**
         * The poll id and page s are sent as strings, so poll 7 page 2 becomes "7" and "2"; s is
         * also passed back to showItems so the view knows which page arrived.
         */
        public void fetchPollResults(int poll_id, int s, String page_id) {
                ApiClient.getRetrofit().create(ApiService.class).getArticleLikes(String.valueOf(poll_id),String.valueOf(s),page_id).enqueue(new Callback<UsersResponse>() {
                        @Override
                        public void onResponse(Call<UsersResponse> call, Response<UsersResponse> response) {
                                // Retrofit on Android runs these callbacks on the main thread, so
                                // view methods may update the UI directly.
                                if (view == null) return;
                                view.hideLoading();
                                try {
                                        // A null body, as comes with an HTTP error status, makes
                                        // getCode throw, and the catch below reports that
                                        // exception's message through showError.
                                        if (response.body().getCode().equals("200")){
                                                view.showItems(s,response.body().getUsers());
                                        }else {
                                                view.showError(response.body().getMessage());
                                        }
                                } catch (Exception e) {
                                        view.showError(e.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(Call<UsersResponse> call, Throwable t) {
                                if (view == null) return;
                                t.printStackTrace();
                                view.showError(t.getMessage());
                                view.hideLoading();
                        }
                });
        }

        /**
         * The LinearLayout is not sent to the server; it is carried into the callback and handed
         * back to showList with the returned following ids.
         */
        @Override
        public void bindItem(View v, int s, String id, String poll_id, String page_id, String user_id, String token, LinearLayout list) {
                ApiClient.getRetrofit().create(ApiService.class).addFollowing(id, poll_id, page_id, user_id, token).enqueue(new Callback<ProfileResponse>() {
                        @Override
                        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                                if (view == null) return;
                                try {
                                        view.hideLoading();
                                        if (response.body().getCode().equals("200")){
                                                view.showList(response.body().getFollowingIds(),list);
                                        }else {
                                                view.showError(response.body().getMessage());
                                        }
                                } catch (Exception e) {
                                        // hideLoading can run twice on this path, once in the try
                                        // and again here, so the view's implementation must handle
                                        // repeat calls.
                                        view.hideLoading();
                                        view.showError(e.getMessage());
                                }
                        }

                        @Override
                        public void onFailure(Call<ProfileResponse> call, Throwable t) {
                                if (view == null) return;
                                t.printStackTrace();
                                view.showError(t.getMessage());
                                view.hideLoading();
                        }
                });
        }
}
