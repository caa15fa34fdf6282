/*
 * Sends two notification requests through Retrofit and reports each outcome to the FollowView it
 * was built with. changeFollowState posts a read-state change and, on a "200" code in the response
 * body, calls onFollowChanged with the caller's position. loadFollowers fetches notifications and
 * hands them to showFollowers with that same position. Both methods create an ApiService for each
 * request, enqueue it asynchronously and send any other code to showError with the server message.
 * A null body, which Retrofit gives for an unsuccessful HTTP status, or a null code throws inside
 * the try and reaches showError with the exception message instead.
 */
package app.follow;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.api.ApiService;
import app.status.StatusResponse;
import f.h.c.notification.NotificationResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowPresenter implements FollowPresenterContract, FollowAction {

    /**
     * Set once in the constructor and read by every callback, so it must be non-null by the time a
     * response or failure arrives.
     */
    public FollowView view;

    public FollowPresenter(FollowView view) {
        this.view = view;
    }

    public void changeFollowState(String notification_id, String notification_token, String isread, final int position) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<StatusResponse> call = service.readNotification(notification_id,notification_token,isread);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                // Progress is hidden before the body is read, so it ends even when reading the
                // body throws below.
                view.hideProgress();
                try{
                    if(response.body().getCode().equals("200")){
                        view.onFollowChanged(position);
                    }else {
                        view.showError(response.body().getMessage());
                    }
                }catch (Exception e){
                    view.showError(e.getMessage());

                }
            }

            @Override
            public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

    public void loadFollowers(String notification_id, String notification_token, final int position) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // The position is sent to the server as its decimal string, so 2 becomes "2", and the same
        // int is passed back to showFollowers.
        Call<NotificationResponse> call = service.getNotifications(notification_id,notification_token,String.valueOf(position));
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(@NonNull Call<NotificationResponse> call, @NonNull Response<NotificationResponse> response) {
                view.hideProgress();
                try{
                    if(response.body().getCode().equals("200")){
                        view.showFollowers(response.body().getNotifications(),position);
                    }else {
                        view.showError(response.body().getMessage());
                    }
                }catch (Exception e){
                    view.showError(e.getMessage());

                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }
}
