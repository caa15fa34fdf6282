/*
 * Groups six pass-throughs to app.util.StringUtils, each one returning that class's result
 * unchanged.
 */
package app.common.util.text;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The same helpers as app.util.StringUtils, under the names these screens call.
 */
public class StringUtils {

    /**
     * All four arguments reach app.util.StringUtils.inflate unchanged and in the same order, and
     * its View is returned as is.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return app.util.StringUtils.inflate(parent, layout, root, attach);
    }

    public static String join(List<String> items) {
        return app.util.StringUtils.join(items);
    }

    /**
     * join, listToString and fromList all call the same join, so they agree on every list.
     */
    public static String listToString(List<String> items) {
        return app.util.StringUtils.join(items);
    }

    public static String fromList(List<String> items) {
        return app.util.StringUtils.join(items);
    }

    public static String concat(Object first, Object second) {
        return app.util.StringUtils.append(first, second);
    }

    public static String slice(String text, int fromEnd, int start) {
        return app.util.StringUtils.substring(text, fromEnd, start);
    }
}
