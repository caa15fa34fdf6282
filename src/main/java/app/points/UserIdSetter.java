/*
 * Sends the user id held in c0.w_2 to the set_publisher_user_id endpoint on the calling thread,
 * then logs the outcome through h0 under the TapjoyConnect tag. A failure is reported as a
 * TapjoyErrorMessage of type SDK_ERROR.
 */
package app.points;

import com.tapjoy.TapjoyErrorMessage;

import org.w3c.dom.Document;

public final class UserIdSetter implements Runnable {
    @Override
    public final void run() {
        boolean success = false;
        h0.a(4, "TapjoyConnect", "Setting userID to ".concat(String.valueOf(c0.w_2)));
        String connect = c0.e.a(c0.e() + "set_publisher_user_id?", c0.i()).d;
        // A null response leaves success false. A parsed document counts as success only if its
        // Success element reads "true".
        if (connect != null) {
            Document document = j0.b(connect);
            if (document != null) {
                String readTag = j0.a(document.getElementsByTagName("Success"));
                success = readTag != null && readTag.equals("true");
            } else {
                success = true;
            }
        }
        if (success) {
            h0.a(4, "TapjoyConnect", "Set userID is successful");
        } else {
            h0.a("TapjoyConnect", new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.SDK_ERROR, "Failed to set userID"));
        }
    }
}
