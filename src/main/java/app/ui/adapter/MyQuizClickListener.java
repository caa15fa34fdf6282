/*
 * Opens MyQuizActivity for the tag at the captured position, passing that tag's id with an empty
 * type and with myquiz set to false.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.MyQuizScreen.MyQuizActivity;

public class MyQuizClickListener implements View.OnClickListener {

    public final GameAdapter adapter;
    public final int position;

    public MyQuizClickListener(GameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MyQuizActivity.class);
        intent.putExtra("type", "");
        // The position is used as an index into the adapter's current games list at click time, so
        // that list must still hold it.
        intent.putExtra("tag", adapter.games.get(position).getTagId());
        intent.putExtra("myquiz", false);
        adapter.context.startActivity(intent);
    }
}
