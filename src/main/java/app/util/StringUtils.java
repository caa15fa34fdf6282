/*
 * Stateless static helpers: list-to-JSON text, string building, layout inflation from a parent's
 * context, Glide placeholder setup and user id comparison. The other StringUtils classes and
 * Outline forward here, so a change here changes all of them.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import java.util.List;

/**
 * The string and view helpers the screens share. The other StringUtils classes hand on to these.
 */
public class StringUtils {

    /**
     * The text a list of ids or names is kept as in the session: its JSON array, e.g. ["4","9"],
     * which the screens read back with Gson.
     */
    public static String join(List<String> items) {
        // Builds a new Gson on every call. An empty list gives [], and element order is kept, so
        // reading the text back with Gson gives the same list.
        return new Gson().toJson(items);
    }

    public static String append(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /**
     * The text from start up to fromEnd characters before its end: (s, -1, 0) drops the last
     * character, the comma that follows the last id of "4,9,".
     */
    public static String substring(String text, int fromEnd, int start) {
        // fromEnd must be zero or negative and no larger in size than the length, and start must
        // not pass the end index, or substring throws StringIndexOutOfBoundsException. For "4,9,"
        // the end is 4 - 1 = 3, which gives "4,9".
        return text.substring(start, text.length() + fromEnd);
    }

    public static String buildFileName(String name, String extension) {
        return name + extension;
    }

    public static String buildFileName(String name, int number, String extension) {
        return name + number + extension;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // Inflates with the parent's context, so the view takes that context's theme; attach
        // decides whether it is added to root.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * The request shows the drawable while it loads and when the image can't be had.
     */
    public static RequestBuilder<Drawable> applyPlaceholder(Context context, int drawable, RequestBuilder<Drawable> request) {
        // context is not used. Only the drawable id is set on the given request, which is returned
        // for chaining.
        return request.placeholder(drawable);
    }

    /**
     * Whether two user ids are the same: compared as numbers ("07" is 7), or as text when either
     * is not a number.
     */
    public static boolean sameId(String a, String b) {
        // parseInt also throws NumberFormatException for null and for values beyond int range. So
        // "12345678901" is compared as text, and a null on either side gives false.
        try {
            return Integer.parseInt(a) == Integer.parseInt(b);
        } catch (NumberFormatException e) {
            return a != null && a.equals(b);
        }
    }

    public static boolean textEquals(EditText input, String text) {
        // An exact match, so case and surrounding spaces count.
        return input.getText().toString().equals(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
