/*
 * Wraps three chat endpoints behind Retrofit and routes each result to the ChatView given at
 * construction. Each method builds an ApiService from ApiClient's Retrofit instance and enqueues
 * one call. Its callback hides loading, treats a body code of "200" as success and passes the
 * body's data to a view method; any other code sends the body's message to showError.
 * fetchMessages serves paged history, sendMessage the repeated latest-message poll and createChat
 * a newly posted message.
 */
package app.chat;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.message.MessageResponse;
import app.model.notification.NotificationResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatApi implements ChatModel {
    /**
     * Shared by all callbacks; each one that touches the UI first returns if this is null.
     */
    public ChatView view;

    public ChatApi(ChatView view) {
        this.view = view;
    }

    /**
     * Loads one page of the conversation with profileId. page is sent as its decimal string, e.g.
     * 3 as "3", and the same int is handed back to showMessagesPage.
     */
    public void fetchMessages(String userId, String authToken, String profileId, int page) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<MessageResponse> messagesCall = apiService.fetchMessagesChat(userId, authToken, profileId, String.valueOf(page));
        messagesCall.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    // Success is judged by the body's string code, not the HTTP status. A null
                    // body or code throws here and is caught silently, so the view gets no error.
                    if (response.body().getCode().equals("200")) {
                        view.showMessagesPage(response.body().getUser(), response.body().getMessages(), page);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception exception) {

                }
            }

            // Network failures hide the loading indicator and are reported to the view.
            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideLoading();
                view.showError("Failed to load messages");
            }
        });
    }

    /**
     * ChatPollTask calls this with the last shown message's id as createdAt and scroll "1".
     * fetchChatLatest's result goes to showMessages, which takes no page number.
     */
    public void sendMessage(String userId, String authToken, String profileId, String createdAt, String scroll) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<MessageResponse> messagesCall = apiService.fetchChatLatest(userId, authToken, profileId, createdAt, String.valueOf(scroll));
        messagesCall.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showMessages(response.body().getUser(), response.body().getMessages());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception exception) {

                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // A failed poll is only logged; the view's loading and error state stay as they
                // are.
                t.printStackTrace();
            }
        });
    }

    /**
     * Posts content to profileId's conversation through the API's sendMessage; on success the
     * single Message2 in the body goes to onMessageSent.
     */
    public void createChat(String userId, String authToken, String profileId, String content) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<NotificationResponse> sendCall = apiService.sendMessage(userId, authToken, profileId, content);
        sendCall.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.onMessageSent(response.body().getMessages());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception exception) {
                    // Here an unreadable response is still reported, with the same text used for a
                    // network failure.
                    view.showError("Failed to send message");
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideLoading();
                view.showError("Failed to send message");
            }
        });
    }

}
