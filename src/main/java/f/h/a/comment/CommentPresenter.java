package f.h.a.comment;

import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.user.UserListResponse;
import f.h.a.item.ItemClickListener;

import n.d_2;
import n.f_2;
import n.x;

/**
 * Loads search results through searchApi and forwards item clicks to the view.
 */
public class CommentPresenter implements CommentBase, ItemClickListener {

    public CommentView view;

    public CommentPresenter(CommentView view) {
        this.view = view;
    }

    /**
     * On a "200" code the result list goes to showComments. Otherwise the returned message is
     * shown.
     */
    public void submitComment(String user, String text, String label, String param) {
        d_2<UserListResponse> call = ApiClient.getRetrofit().a(ApiService.class)
                .searchApi(user, text, label, param);
        call.a(new f_2<UserListResponse>() {
            @Override
            public void a(d_2<UserListResponse> call, x<UserListResponse> response) {
                view.hideLoading();

                try {
                    if (response.b.getCode().equals("200")) {
                       view.showComments(response.b.getResult());
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<UserListResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    @Override
    public void onItemClick2(View view, int event) {
        // this.view is needed because the parameter named view hides the field.
        this.view.onItemClick(view, event);
    }
}
