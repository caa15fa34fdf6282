/*
 * Handles a tap on a search row's follow button. When the session userType is "0", in any case, it
 * calls the adapter's MediaBinder bindItem with the session sportsId as text, the row's user id,
 * the session username, the row's user type, the literal "1" and the row's followLayout. Any other
 * userType shows a WantToContinueDialog instead.
 */
package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;

public class SearchFollowClickListener implements View.OnClickListener{

    public final SearchAdapter adapter;
    public final int position;
    public final SearchAdapter.SearchViewHolder holder;

    public SearchFollowClickListener(SearchAdapter adapter, int position, SearchAdapter.SearchViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.application.sessionHelper.userType.equalsIgnoreCase("0")) {
            adapter.listener.bindItem(v, position, String.valueOf(adapter.application.sessionHelper.sportsId), adapter.items.get(position).getUserId(), adapter.application.sessionHelper.username, adapter.items.get(position).getUserType(),"1",holder.followLayout);
        }else {
            new WantToContinueDialog(adapter.context).show();
        }
    }
}
