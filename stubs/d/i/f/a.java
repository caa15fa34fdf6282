// Stand-in for androidx.core.content.ContextCompat under its obfuscated name:
// a(Context, String) = checkSelfPermission, c(Context, int) = getDrawable.
package d.i.f;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class a extends ContextCompat {

    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static Drawable c(Context context, int id) {
        return getDrawable(context, id);
    }
}
