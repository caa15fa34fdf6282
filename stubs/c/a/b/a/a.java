// Stand-in for androidx.core.content.res.ResourcesCompat.getColor (obfuscated c.a.b.a.a): the framework's
// Resources.getColor(int, Theme).
package c.a.b.a;

import android.content.res.Resources;

public final class a {

    private a() {}

    public static int a(Resources resources, int id, Resources.Theme theme) {
        return resources.getColor(id, theme);
    }
}
