/*
 * Passes each call straight to app.util.StringUtils, so these names give the same results as the
 * methods they call there, and each argument is handed on in the order it was given.
 */
package app.common.text.builder;

import java.util.List;

/**
 * The same helpers as app.util.StringUtils, under the names these screens call.
 */
public class StringUtils {

    public static String joinList(List<String> items) {
        return app.util.StringUtils.join(items);
    }

    public static String concat(Object first, Object second) {
        return app.util.StringUtils.append(first, second);
    }

    public static String slice(String text, int fromEnd, int start) {
        return app.util.StringUtils.substring(text, fromEnd, start);
    }

    public static StringBuilder joinToBuilder(Object first, String second) {
        // String.valueOf makes text of first before newBuilder sees it, so a null first arrives as
        // "null"; second is then appended to whatever builder newBuilder returns.
        return app.util.StringUtils.newBuilder(String.valueOf(first)).append(second);
    }
}
