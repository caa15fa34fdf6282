package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.LiveMatchScreen.LiveMatchFantasyActivity;
import com.dalvavex.Api.PreditAccount;

/**
 * Opens LiveMatchFantasyActivity for one account.
 */
public class AccountClickListener implements View.OnClickListener{

    public final FantasyAdapter adapter ;
    public final PreditAccount account ;

    public AccountClickListener(final FantasyAdapter adapter,final PreditAccount account) {
        this.adapter = adapter ;
        this.account = account ;
    }

    @Override
    public void onClick(View v) {

        final Intent intent = new Intent(adapter.context, LiveMatchFantasyActivity.class);
        // The match id is read from adapter.userID at click time, while the account is fixed when
        // the listener is built.
        intent.putExtra("match_id", adapter.userID);
        intent.putExtra("account_id", account.getId());
        adapter.context.startActivity(intent);

    }
}
