// Stand-in for Matisse's SelectionCreator under its obfuscated name: b(int) = maxSelectable,
// a(float) = thumbnailScale, a(int) = forResult.
package f.j.a;

import android.app.Activity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.Set;

public class j_2 extends SelectionCreator {
    public j_2(Activity activity, Set<MimeType> mimeTypes) {
        super(activity, mimeTypes);
    }

    public j_2 b(int max) {
        maxSelectable(max);
        return this;
    }

    public j_2 a(float scale) {
        thumbnailScale(scale);
        return this;
    }

    public void a(int requestCode) {
        forResult(requestCode);
    }
}
