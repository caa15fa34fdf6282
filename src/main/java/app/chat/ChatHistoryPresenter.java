/*
 * Loads conversation history pages asynchronously for a ChatHistoryView. loadHistory enqueues one
 * Retrofit call. On a body code of "200" the data list and the requested page go to showHistory;
 * otherwise the body's message goes to showError.
 */
package app.chat;

import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.message.ConversationList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatHistoryPresenter implements ChatHistoryModel, ListItemSource {
    public ChatHistoryView view;

    public ChatHistoryPresenter(ChatHistoryView view) {
        this.view = view;
    }

    public void loadHistory(String authToken, String message, int page) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // page travels as its decimal string; the callback captures the int itself and echoes it
        // to showHistory.
        Call<ConversationList> historyCall = apiService.getMessages(authToken, message, String.valueOf(page));
        historyCall.enqueue(new Callback<ConversationList>() {
            @Override
            public void onResponse(Call<ConversationList> call, Response<ConversationList> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    // Exceptions while reading the body, such as from a null body, are swallowed
                    // after loading is hidden.
                    if (response.body().getCode().equals("200")) {
                        view.showHistory(response.body().getData(), page);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception exception) {

                }
            }

            @Override
            public void onFailure(Call<ConversationList> call, Throwable t) {
                // A network failure only hides loading; no error reaches the view.
                if (view == null) return;
                t.printStackTrace();
                view.hideLoading();
            }
        });
    }
}
