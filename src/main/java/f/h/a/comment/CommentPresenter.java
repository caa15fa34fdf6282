/*
 * Runs a user search through ApiService.searchApi and sends the result list or an error message to
 * the CommentView it was built with. It also relays item clicks to that view. Each callback first
 * checks the public view field for null, so setting it to null drops replies that arrive later.
 */
package f.h.a.comment;

import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.user.UserListResponse;
import f.h.a.item.ItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentPresenter implements CommentBase, ItemClickListener {

    public CommentView view;

    public CommentPresenter(CommentView view) {
        this.view = view;
    }

    public void submitComment(String user, String text, String label, String param) {
        Call<UserListResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                .searchApi(user, text, label, param);
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                // Returns early when view was set to null after the request was sent.
                if (view == null) return;
                view.hideLoading();

                try {
                    // Success is the body's code string "200", not the HTTP status. A null body,
                    // which Retrofit returns for a non-2xx status, throws here and goes to the
                    // catch.
                    if (response.body().getCode().equals("200")) {
                       view.showComments(response.body().getResult());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    @Override
    public void onItemClick2(View view, int event) {
        // The parameter named view shadows the field, so this.view is required to reach the
        // CommentView.
        this.view.onItemClick(view, event);
    }
}
