package app.ui.adapter;

import android.view.View;

public class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final int position;

    public SearchHistoryClickListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passes on only the user id of the bind-time row. position must still be in range of
        // adapter.items when tapped.
        adapter.listener.onItemAction(view, position, adapter.items.get(position).getUserId());
    }
}
