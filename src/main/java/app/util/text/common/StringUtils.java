/*
 * listToString forwards to app.util.StringUtils.join and returns the same JSON array text.
 */
package app.util.text.common;

import java.util.List;

/**
 * The list helper of app.util.StringUtils under the name the sign-up screens call.
 */
public class StringUtils {

    public static String listToString(List<String> items) {
        return app.util.StringUtils.join(items);
    }
}
