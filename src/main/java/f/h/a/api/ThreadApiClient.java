/*
 * Sends three Retrofit requests and forwards each outcome to the ThreadApiCallback given at
 * construction. Each call builds a fresh ApiService from ApiClient's Retrofit and enqueues it, so
 * the method returns at once and the result arrives later in an anonymous Callback. Every response
 * handler first calls hideLoading, then treats a body code of "200" as success and any other code
 * as an error carrying the body's message. Transport failures print the stack trace and hide
 * loading, so the receiver gets no error text.
 */
package f.h.a.api;

import android.widget.LinearLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.api.ApiService;
import app.status.StatusResponse;
import app.data.api.users.PagedUsersResponse;

public class ThreadApiClient implements ThreadApi {

    /**
     * Shared by all three requests and called without a null check, so it must be set before any
     * response or failure arrives.
     */
    public ThreadApiCallback callback;

    public ThreadApiClient(ThreadApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Requests one page of the blocked list; page goes out as its decimal string (3 becomes "3"),
     * and the same int is handed back to showBlockedData so the receiver knows which page the list
     * belongs to.
     */
    public void loadBlockedData(int page, String userId, String token) {
        ApiClient.getRetrofit().create(ApiService.class)
                .getBlockedUsers(userId,
                        String.valueOf(page),
                        token)
                .enqueue(new Callback<PagedUsersResponse>() {
                    @Override
                    public void onResponse(Call<PagedUsersResponse> call, Response<PagedUsersResponse> response) {
                        callback.hideLoading();

                        // A null body makes getCode throw; the empty catch swallows it, so after
                        // hideLoading the receiver gets neither data nor an error.
                        try {
                            if (response.body().getCode().equals("200")) {
                                String message = "getBlockedData Result " + page;

                                callback.showBlockedData(page, response.body().getResult());
                            } else {
                                callback.showError(response.body().getMessage());
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<PagedUsersResponse> call, Throwable t) {
                        t.printStackTrace();
                        callback.hideLoading();
                    }
                });
    }

    /**
     * Follows the same flow as loadBlockedData against the search endpoint; pagecount is sent as
     * text and returned unchanged as the page argument of showBlockedData.
     */
    public void postThread(String userId, String token, String position, int pagecount, String order, String type) {
        ApiClient.getRetrofit().create(ApiService.class)
                .getFollowingsBySearch(userId,
                        token,
                        position,
                        String.valueOf(pagecount),
                        order, type)
                .enqueue(new Callback<PagedUsersResponse>() {
                    @Override
                    public void onResponse(final Call<PagedUsersResponse> call, Response<PagedUsersResponse> response) {
                        callback.hideLoading();

                        try {
                            if (response.body().getCode().equals("200")) {
                                callback.showBlockedData(pagecount, response.body().getResult());

                            } else {
                                callback.showError(response.body().getMessage());
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<PagedUsersResponse> call, Throwable t) {
                        t.printStackTrace();
                        callback.hideLoading();
                    }
                });
    }

    /**
     * Sends threadId with the user's credentials and, on a "200" code, passes the body's message
     * and the caller's container to showContent; container is final so the anonymous handler can
     * capture it.
     */
    public void loadThreads(String userId, String token, String threadId, final LinearLayout container) {
        ApiClient.getRetrofit().create(ApiService.class)
                .unblockUser(userId,
                        token,
                        threadId)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        callback.hideLoading();
                        try {
                            if (response.body().getCode().equals("200")) {
                                callback.showContent(response.body().getMessage(), container);
                            } else {
                                callback.showError(response.body().getMessage());
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        t.printStackTrace();
                        callback.hideLoading();
                    }
                });
    }


}
