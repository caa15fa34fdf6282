// Stand-in for Matisse's SelectionCreator: fills the pick's settings (field b_3) and forResult(code)
// opens the picker (MatisseActivity, which asks the system picker for the chosen types); the picked
// Uris come back to the activity's onActivityResult under "extra_result_selection".
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

import f.j.a.m.a.e_2;

public class SelectionCreator {
    private final Activity activity;
    public final e_2 b_3 = new e_2();

    public SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        b_3.mimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        b_3.c = single;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        b_3.f = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        b_3.maxSelectable = max;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        b_3.n = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        b_3.e = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        b_3.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(f.j.a.k.a engine) {
        b_3.p = engine;
        return this;
    }

    public SelectionCreator capture(boolean capture) {
        b_3.k = capture;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        b_3.l = strategy;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        b_3.d = themeId;
        return this;
    }

    public void forResult(int requestCode) {
        String[] types = new String[b_3.mimeTypes.size()];
        int i = 0;
        for (MimeType type : b_3.mimeTypes) {
            types[i++] = type.mime;
        }
        Intent intent = new Intent(activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, b_3.maxSelectable);
        activity.startActivityForResult(intent, requestCode);
    }
}
