/*
 * Chat screen callbacks driven by ChatApi: paged loads reach showMessagesPage, polls reach
 * showMessages, and a sent message reaches onMessageSent.
 */
package app.chat;

import java.util.List;

import app.base2.ActionMarker;
import app.model.message.Message2;
import app.model.message.User;

public interface ChatView extends ActionMarker {
    void hideLoading();

    void showError(String message);

    void showMessagesPage(User user, List<Message2> messages, int page);

    void showMessages(User user, List<Message2> messages);

    void onMessageSent(Message2 messages);

    void clearInput();
}
