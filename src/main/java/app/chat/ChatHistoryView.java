/*
 * Chat history screen callbacks; ChatHistoryPresenter calls hideLoading, showError and
 * showHistory, which gets each page with its number.
 */
package app.chat;

import android.view.View;

import java.util.List;

import app.base2.ActionMarker;
import f.h.c.message.Conversation;

public interface ChatHistoryView extends ActionMarker {
    void hideLoading();

    void showError(String message);

    void showHistory(List<Conversation> data, int page);

    void onEmpty();

    void onItemClicked(View itemView, int position);
}
