/*
 * newBuilder forwards to app.util.StringUtils.newBuilder and returns a fresh StringBuilder that
 * starts with text.
 */
package app.util.text.builder;

/**
 * The builder helper of app.util.StringUtils under the name the quiz screen calls.
 */
public class StringUtils {

    public static StringBuilder newBuilder(String text) {
        return app.util.StringUtils.newBuilder(text);
    }
}
