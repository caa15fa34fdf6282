/*
 * toJson forwards to app.util.StringUtils.join, so its output always matches the other list
 * helpers.
 */
package app.support.text.json;

import java.util.List;

/**
 * The list helper of app.util.StringUtils under the name the profile screen calls.
 */
public class StringUtils {

    public static String toJson(List<String> items) {
        return app.util.StringUtils.join(items);
    }
}
