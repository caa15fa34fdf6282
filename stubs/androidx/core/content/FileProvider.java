// Stand-in for androidx.core.content.FileProvider: getUriForFile gives content://<authority>/root<path>
// for a file, and the provider (when declared in the manifest) opens such Uris for reading.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {
    static final String ROOT = "/root";

    public static Uri getUriForFile(Context context, String authority, File file) {
        // Any file gets a Uri here; AndroidX throws IllegalArgumentException for files outside its
        // configured paths.
        return Uri.parse("content://" + authority + ROOT + Uri.encode(file.getAbsolutePath(), "/"));
    }

    static File file(Uri uri) {
        String path = uri.getPath();
        return new File(path.startsWith(ROOT) ? path.substring(ROOT.length()) : path);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = file(uri).getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Null here; AndroidX returns a cursor with the display name and size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
