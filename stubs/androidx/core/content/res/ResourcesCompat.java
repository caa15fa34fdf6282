// Stand-in for androidx.core.content.res.ResourcesCompat: getColor is the framework's
// Resources.getColor(int, Theme).
package androidx.core.content.res;

import android.content.res.Resources;

public final class ResourcesCompat {

    private ResourcesCompat() {}

    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return resources.getColor(id, theme);
    }
}
