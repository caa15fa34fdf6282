/*
 * Opens the match detail screen for the match captured when the row was bound, passing its id as
 * "match_id". It holds the match object itself, so later list changes never alter which match
 * opens.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.LiveMatchScreen.MatchDetailActivity;
import com.dalvavex.Api.LiveMatch;

public class MatchDetailClickListener implements View.OnClickListener {
    public final LiveMatchAdapter2 adapter;
    public final LiveMatch match;

    public MatchDetailClickListener(LiveMatchAdapter2 adapter, LiveMatch match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MatchDetailActivity.class);
        intent.putExtra("match_id", match.getMatchId());
        adapter.context.startActivity(intent);
    }
}
