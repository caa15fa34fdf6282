// Stand-in for Matisse's SelectionCreator: fills the pick's settings and forResult(code)
// opens the picker (MatisseActivity, which asks the system picker for the chosen types); the picked
// Uris come back to the activity's onActivityResult under "extra_result_selection".
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public class SelectionCreator {
    private final Activity activity;
    private final SelectionSpec mSelectionSpec = new SelectionSpec();

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        mSelectionSpec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        mSelectionSpec.showSingleMediaType = single;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        mSelectionSpec.countable = countable;
        return this;
    }

    /**
     * Matisse throws for a value below one; this stub accepts any value.
     */
    public SelectionCreator maxSelectable(int max) {
        mSelectionSpec.maxSelectable = max;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        mSelectionSpec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSelectionSpec.orientation = orientation;
        return this;
    }

    /**
     * Matisse throws for a scale outside (0, 1]; this stub accepts any value.
     */
    public SelectionCreator thumbnailScale(float scale) {
        mSelectionSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        mSelectionSpec.imageEngine = engine;
        return this;
    }

    public SelectionCreator capture(boolean capture) {
        mSelectionSpec.capture = capture;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        mSelectionSpec.captureStrategy = strategy;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        mSelectionSpec.themeId = themeId;
        return this;
    }

    public void forResult(int requestCode) {
        String[] types = new String[mSelectionSpec.mimeTypeSet.size()];
        int i = 0;
        for (MimeType type : mSelectionSpec.mimeTypeSet) {
            types[i++] = type.mime;
        }
        // Only the types and maxSelectable reach the picker; the other settings stay in this
        // creator's spec, unread.
        Intent intent = new Intent(activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, mSelectionSpec.maxSelectable);
        activity.startActivityForResult(intent, requestCode);
    }
}
