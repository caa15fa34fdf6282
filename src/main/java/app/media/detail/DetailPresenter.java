package app.media.detail;

import app.api.ApiClient;
import app.api.ApiService;
import app.status.StatusResponse;

import n.d_2;
import n.f_2;
import n.x;

/**
 * Sends a reshare request for one item and reports the server's message back to the view.
 */
public class DetailPresenter implements DetailContract {

    public DetailView view;

    public DetailPresenter(DetailView view) {
        this.view = view;
    }

    public void loadDetail(String userId, String typeId, String id, String lang) {
        ApiClient.getRetrofit().a(ApiService.class).reShareArticle(userId, typeId, id, lang).a(new f_2<StatusResponse>() {
            @Override
            public void a(d_2<StatusResponse> call, x<StatusResponse> response) {
                // hideProgress is inside the try, and the catch calls it again. If the exception
                // came from hideProgress itself, it runs a second time.
                try {
                    view.hideProgress();
                    if(response.b.getCode().equals("200")) {
                        // On success, showDetail receives the server's message text.
                        view.showDetail(response.b.getMessage());
                    } else {
                        view.showError(response.b.getMessage());
                    }

                } catch (Exception e) {
                    view.hideProgress();
                    view.showError(e.getMessage());
                }
            }

            // A transport failure also shows the throwable's message, which may be null.
            @Override
            public void a(d_2<StatusResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

}
