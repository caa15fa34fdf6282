/*
 * Single-method callback reporting a click on a view at a position.
 */
package app.home.feed;

import android.view.View;

public interface ViewClickCallback {
    void onMatchItemClick(View imageView, int position);
}
