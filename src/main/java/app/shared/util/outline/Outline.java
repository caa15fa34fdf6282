/*
 * Forwards the list to app.util.StringUtils.join, so it returns the same JSON array text.
 */
package app.shared.util.outline;

import java.util.List;

/**
 * The list helper of app.util.StringUtils under the name the upcoming quiz screen calls.
 */
public class Outline {

    public static String fromList(List<String> items) {
        return app.util.StringUtils.join(items);
    }
}
