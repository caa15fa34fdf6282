/*
 * A one-method callback for a tapped follow action, carrying the tapped view, the row position and
 * that row's label.
 */
package app.home.feed;

import android.view.View;
import android.widget.TextView;

/**
 * The feed adapters call it when a post's follow action is tapped; the presenters forward it to
 * their view.
 */
public interface PostActionListener {
    void onActionClick(View view, int position, TextView label);
}
