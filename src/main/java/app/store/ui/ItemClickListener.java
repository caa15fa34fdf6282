/*
 * Callback for a click on a list item, given the clicked view and its position.
 */
package app.store.ui;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
