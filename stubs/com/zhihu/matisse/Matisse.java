// Stand-in for Matisse's entry point: from(activity).choose(types) starts a pick.
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

public class Matisse {
    /**
     * Kept strongly here; Matisse holds a weak reference.
     */
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }
}
