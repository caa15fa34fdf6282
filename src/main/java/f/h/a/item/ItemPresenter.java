/*
 * Loads a user's history, runs a user search, saves a history entry and sends follow requests
 * through ApiService, delivering results to an ItemView. Its click and action callbacks are
 * relayed unchanged to the view. Every onResponse returns at once if view is null, then calls
 * hideLoading before reading the body. Success means the body's code string is "200"; any other
 * code sends the server message to showError.
 */
package f.h.a.item;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.status.StatusResponse;
import f.h.c.user.UserResponse;
import app.model.user.UserListResponse;
import app.api.profile.UserProfile;
import app.api.profile.ProfileResponse;
import app.home.feed.ViewStatusCallback;
import app.ranking.view.MediaBinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemPresenter implements ItemBase, ItemClickListener, ViewStatusCallback, MediaBinder {

    /**
     * Being public, it can be cleared from outside; the callbacks' null checks then drop replies
     * that arrive later.
     */
    public ItemView view;

    public ItemPresenter(ItemView view) {
        this.view = view;
    }

    public void fetchItems(String user, String challenge) {
        Call<UserResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                .fetchHistory(user, challenge);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (view == null) return;
                view.hideLoading();

                try {
                    // Unlike submitItem, results go to showItem one profile at a time.
                    if (response.body().getCode().equals("200")) {
                        // each history entry is passed on as a separate profile
                        for (int i = 0; i < response.body().getUser().size(); i++) {
                            // A new UserProfile per entry, filled from the entry's profile id,
                            // name, picture and verified flag. Example: three history entries give
                            // three showItem calls in server order, and an empty list gives none.
                            UserProfile user = new UserProfile();
                            user.setId(response.body().getUser().get(i).getProfileId());
                            user.setName(response.body().getUser().get(i).getName());
                            user.setProfilePic(response.body().getUser().get(i).getProfilePic());
                            user.setIsVerified(response.body().getUser().get(i).getVerified());
                            view.showItem(user);
                        }
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideLoading();
            }
        });
    }

    public void submitItem(String user, String text, String label, String param) {
        // Same searchApi request as CommentPresenter.submitComment, but the whole result list goes
        // to showItems.
        Call<UserListResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                .searchApi(user, text, label, param);
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                if (view == null) return;
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        view.showItems(response.body().getResult());

                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                // A failed search only prints the stack trace; neither hideLoading nor showError
                // is called, so no null check is done here.
                t.printStackTrace();
            }
        });
    }

    /**
     * Saves a history entry through saveHistory(user, text, event). user2 is not sent; it is
     * captured, so showEditedItem receives that profile together with the server message.
     */
    public void editItem(String user, String text, final UserProfile user2, String event) {
        Call<StatusResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                .saveHistory(user, text, event);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (view == null) return;
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        // The message text becomes showEditedItem's first argument, which ItemView
                        // names refcode.
                        view.showEditedItem(response.body().getMessage(), user2);

                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideLoading();
            }
        });
    }

    @Override
    public void onItemClick2(View view, int event) {
        // The parameter named view shadows the field, so this.view is required. The click leaves
        // as ItemView.onItemSelect with the int passed through unchanged.
        this.view.onItemSelect(view, event);
    }

    @Override
    public void onItemAction(View view, int event, String event3) {
        // Actions keep the same name on both sides, and all three arguments are passed straight
        // through.
        this.view.onItemAction(view, event, event3);
    }

    @Override
    public void bindItem(View itemView, final int event, String currentUserId, String id, String token, String type, String param, final LinearLayout event2) {
        // event2 is final because the anonymous callback captures it and returns it with the
        // following ids to showItemImages.
        Call<ProfileResponse> call = ApiClient.getRetrofit().create(ApiService.class).addFollowing(currentUserId, id, token, type, param);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (view == null) return;
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        view.showItemImages(response.body().getFollowingIds(), event2);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideLoading();
            }
        });
    }
}
