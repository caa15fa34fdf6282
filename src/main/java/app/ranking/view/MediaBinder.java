/*
 * Declares bindItem, which receives an item view, its position, request identifiers and a
 * container layout.
 */
package app.ranking.view;

import android.view.View;
import android.widget.LinearLayout;

public interface MediaBinder {

    void bindItem(View itemView, int position, String userId, String token, String typeId, String id, String lang, LinearLayout container);

}
