/*
 * Holds one public static, non-final string that any code can reassign.
 */
package app.state;

public class AppConstants {

    public static String defaultValue = "";
}
