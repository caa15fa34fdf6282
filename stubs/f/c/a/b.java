// Stand-in for Glide's entry point under its obfuscated name: c(Context) and a(Activity) = with(..).
package f.c.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public class b extends Glide {
    public static i c(Context context) {
        return new i(context);
    }

    public static i a(Activity activity) {
        return new i(activity);
    }
}
