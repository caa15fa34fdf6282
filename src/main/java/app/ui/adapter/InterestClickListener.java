/*
 * Forwards a tap on a MediaPreviewAdapter row, with its bind-time position and the adapter's type,
 * to bindViewWithText; adapter.listener must be a MediaUploadPresenter.
 */
package app.ui.adapter;

import android.view.View;

import app.media.upload.MediaUploadPresenter;

public class InterestClickListener implements View.OnClickListener {
    public final MediaPreviewAdapter adapter;
    public final int position;

    public InterestClickListener(MediaPreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((MediaUploadPresenter) adapter.listener).view.bindViewWithText(v, position, adapter.type);
    }
}
