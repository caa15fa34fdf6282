// Stand-in for Matisse's entry point under its obfuscated name: new a(activity), a(types) = choose.
package f.j.a;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.Set;

public class a extends Matisse {
    public a(Activity activity) {
        super(activity);
    }

    public j_2 a(Set<MimeType> mimeTypes) {
        return new j_2(activity, mimeTypes);
    }
}
