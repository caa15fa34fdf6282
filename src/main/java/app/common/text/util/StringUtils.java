/*
 * Both methods call the same join, so for the same list they always return the same text.
 */
package app.common.text.util;

import java.util.List;

/**
 * The same list helper as app.util.StringUtils, under the names these screens call.
 */
public class StringUtils {

    public static String fromList(List<String> items) {
        return app.util.StringUtils.join(items);
    }

    public static String join(List<String> items) {
        return app.util.StringUtils.join(items);
    }
}
