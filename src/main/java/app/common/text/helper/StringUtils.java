/*
 * Hands every call on unchanged to app.util.StringUtils under a second set of names. The results
 * are exactly those of the methods called there.
 */
package app.common.text.helper;

import android.widget.EditText;

import java.util.List;

/**
 * The same helpers as app.util.StringUtils, under the names these screens call.
 */
public class StringUtils {

    public static StringBuilder newBuilder(String text) {
        return app.util.StringUtils.newBuilder(text);
    }

    public static String convertList(List<String> items) {
        return app.util.StringUtils.join(items);
    }

    public static String concat(Object first, Object second) {
        return app.util.StringUtils.append(first, second);
    }

    /**
     * fromEnd and start reach substring in that same order, so swapping them here swaps them
     * there.
     */
    public static String cut(String text, int fromEnd, int start) {
        return app.util.StringUtils.substring(text, fromEnd, start);
    }

    /**
     * Passes the EditText itself on, not its current text, so textEquals reads the field.
     */
    public static boolean isTextEqual(EditText input, String text) {
        return app.util.StringUtils.textEquals(input, text);
    }
}
