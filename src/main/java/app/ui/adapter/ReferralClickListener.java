/*
 * Forwards a follow-button click to the adapter's MediaBinder, passing the signed-in user's id,
 * the row user's id, the session auth token, an empty string, the string 1 and the button view.
 */
package app.ui.adapter;

import android.view.View;

public class ReferralClickListener implements View.OnClickListener{

    public final ReferralAdapter adapter ;
    public final int position ;
    public final ReferralAdapter.ReferralHolder holder ;

    public ReferralClickListener(final ReferralAdapter adapter,int position,final ReferralAdapter.ReferralHolder holder) {
        this.adapter = adapter ;
        this.position = position ;
        this.holder = holder ;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.bindItem(v,position,String.valueOf(adapter.app.sessionHelper.sportsId),adapter.items.get(position).getId(),adapter.app.sessionHelper.authToken,"","1",holder.followButton);
    }
}
