/*
 * Sends reShareArticle for the given item and reports the outcome to the DetailView. The body's
 * message goes to showDetail on "200" and to showError otherwise.
 */
package app.media.detail;

import app.api.ApiClient;
import app.api.ApiService;
import app.status.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailPresenter implements DetailContract {

    public DetailView view;

    public DetailPresenter(DetailView view) {
        this.view = view;
    }

    public void loadDetail(String userId, String typeId, String id, String lang) {
        ApiClient.getRetrofit().create(ApiService.class).reShareArticle(userId, typeId, id, lang).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // An exception here is reported rather than discarded: progress is hidden again
                // and the exception's message is shown, for example when a null body makes getCode
                // throw.
                try {
                    view.hideProgress();
                    if(response.body().getCode().equals("200")) {
                        view.showDetail(response.body().getMessage());
                    } else {
                        view.showError(response.body().getMessage());
                    }

                } catch (Exception e) {
                    view.hideProgress();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // A transport failure shows its message before hiding progress.
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

}
