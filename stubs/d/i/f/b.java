// Stand-in for androidx.core.content.FileProvider under its obfuscated name: a(Context, String, File) = getUriForFile.
package d.i.f;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class b extends FileProvider {

    public static Uri a(Context context, String authority, File file) {
        return getUriForFile(context, authority, file);
    }
}
