/*
 * Creates fan accounts by posting form fields to the backend through ServerAccounts and reads each
 * JSON reply with Gson. It then copies a returned user object into the running application's
 * session. A signIn call needs the object that signUp returns, with its id, auth_token, name and
 * username members. The token and id helpers read from that same object.
 */
package app.social;

import org.robolectric.RuntimeEnvironment;

import com.dalvavex.Application.DalvaVex;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.testing.ServerAccounts;

/** Accounts for the social tests: signs fans up through the backend's API and into the app's session. */
final class Fans {
    private Fans() {
    }

    /** POSTs form fields (key, value, ...) to the backend stand-in; returns the JSON answer. */
    static JsonObject post(String path, String... kv) {
        return new Gson().toJsonTree(ServerAccounts.post(path, kv)).getAsJsonObject();
    }

    /** A new fan account with a password (e-mail sign-up, then the password); its "user". */
    static JsonObject signUp(String name) {
        // The nanoTime suffix keeps e-mails unique when one name is signed up twice; "Rankfan
        // Alpha" becomes "rankfan.alpha" plus the nanos plus "@fans.test".
        String email = name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@fans.test";
        // The user_id from the first reply ties the password step to the account just created.
        String id = post("account/create_user", "name", name, "email", email).get("user_id").getAsString();
        return post("account/save_password", "user_id", id, "password", "secret1").getAsJsonObject("user");
    }

    /** Puts the account into the app's session as the sign-in screens do. */
    static DalvaVex signIn(JsonObject user) {
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        // The id is read as an int for the session here, while id() reads the same member as a
        // string for API calls.
        app.sessionHelper.sportsId = user.get("id").getAsInt();
        app.sessionHelper.authToken = user.get("auth_token").getAsString();
        app.sessionHelper.name = user.get("name").getAsString();
        app.sessionHelper.username = user.get("username").getAsString();
        app.sessionHelper.userType = "fan";
        app.sessionHelper.guest = "0";
        app.sessionHelper.verified = "0";
        // Every sign-in starts with an empty following list, whatever the account follows on the
        // server.
        app.sessionHelper.followingIds = "[]";
        // Saved only after every field is set, so the stored session holds one whole account.
        app.sessionHelper.save(app);
        return app;
    }

    static String token(JsonObject user) {
        // Gson's get returns null for a missing member, so these accessors throw on an object that
        // lacks it.
        return user.get("auth_token").getAsString();
    }

    static String id(JsonObject user) {
        return user.get("id").getAsString();
    }
}
