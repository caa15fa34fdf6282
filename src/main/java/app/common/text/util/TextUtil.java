/*
 * A single pass-through to app.util.StringUtils.join, returning its text as is.
 */
package app.common.text.util;

import java.util.List;

/**
 * The list helper of app.util.StringUtils under the name the favourites screen calls.
 */
public class TextUtil {

    public static String fromList(List<String> items) {
        return app.util.StringUtils.join(items);
    }
}
