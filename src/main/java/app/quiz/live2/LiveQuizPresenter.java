package app.quiz.live2;

import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.itemlist.ItemListResponse;
import app.live.LivePresenter;

import n.d_2;
import n.f_2;
import n.x;

/**
 * Requests quiz pages and passes the results to view.
 */
public class LiveQuizPresenter implements LivePresenter {


    public LiveQuizView view;

    public LiveQuizPresenter(LiveQuizView view) {
        this.view = view;
    }

    public void loadLiveQuizzes(String sportsId, String token,String status,String pastId,final int page)
    {
        // status and pastId are sent as given. page is sent as a decimal string, so 3 becomes "3".
        ApiClient.getRetrofit().a(ApiService.class).getPastQuiz(sportsId,token,status,pastId,String.valueOf(page)).a(new f_2<ItemListResponse>() {
            @Override
            public void a(d_2<ItemListResponse> call, x<ItemListResponse> response) {
                view.hideLoading();
                try {
                    // Only the body code "200" counts as success. Any other code shows the body's
                    // message. An exception while reading the body is shown with its own message.
                    if (response.b.getCode().equals("200")) {
                        view.showQuizzes(response.b.getList(), page);
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void a(d_2<ItemListResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }
}
