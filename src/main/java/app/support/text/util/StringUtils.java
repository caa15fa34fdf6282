/*
 * Both methods forward to app.util.StringUtils.join and return identical text, so a change to join
 * reaches both names.
 */
package app.support.text.util;

import java.util.List;

/**
 * The list helper of app.util.StringUtils under the names these screens call.
 */
public class StringUtils {

    public static String fromList(List<String> items) {
        return app.util.StringUtils.join(items);
    }

    public static String listToString(List<String> items) {
        return app.util.StringUtils.join(items);
    }
}
