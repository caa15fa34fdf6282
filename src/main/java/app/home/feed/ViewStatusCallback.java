/*
 * Single-method callback reporting an action string for a view at a position.
 */
package app.home.feed;

import android.view.View;

public interface ViewStatusCallback {
    void onItemAction(View imageView, int position, String action);
}
