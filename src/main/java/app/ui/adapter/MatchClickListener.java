/*
 * Opens MatchDetailActivity for one live match. On click it builds an explicit Intent from the
 * adapter's context, puts the match's getId() under "match_id", and starts the activity.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.LiveMatchScreen.MatchDetailActivity;
import com.dalvavex.Api.LiveMatch;

public class MatchClickListener implements View.OnClickListener {
    private final LiveMatchAdapter3 adapter;
    private final LiveMatch match;

    public MatchClickListener(LiveMatchAdapter3 a, LiveMatch m) {
        adapter = a;
        match = m;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, MatchDetailActivity.class);
        i.putExtra("match_id", match.getId());
        adapter.context.startActivity(i);
    }
}
