/*
 * A single click callback that takes the clicked view and an int position.
 */
package f.h.a.item;

import android.view.View;

public interface ItemClickListener {

    void onItemClick2(View view, int position);
}
