package app.media.upload;

import android.view.View;

/**
 * The MediaItemClickListener Interface passes item clicks to its implementers.
 * It is implemented in MediaUploadPresenter.
 */
public interface MediaItemClickListener {
    /**
     * Called with the clicked view and the item's position in its list.
     */
    void onItemClick(View view, int position);
}
