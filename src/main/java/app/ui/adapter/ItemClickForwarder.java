/*
 * Forwards a tap, with its view and bound position, to the onItemClicked method of the view held
 * by the host adapter's callback.
 */
package app.ui.adapter;

import android.view.View;

import app.chat.ChatHistoryPresenter;

public class ItemClickForwarder implements View.OnClickListener {

    public final MessageAdapter host;

    public final int position;


    public ItemClickForwarder(MessageAdapter host, int position) {
        this.host = host;
        this.position = position;
    }


    /**
     * The host's callback must be a ChatHistoryPresenter; any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onClick(final View view) {

        ((ChatHistoryPresenter) host.callback).view.onItemClicked(view, position);
    }
}
