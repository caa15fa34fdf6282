/*
 * Single-method callback passing a clicked view, its position and the search, score and players
 * widgets.
 */
package app.home.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface ViewLayoutCallback {
    void showLayoutDetails(View imageView, int position, EditText search, LinearLayout score, TextView players);
}
