/*
 * Creates fan accounts through ApiService and writes the resulting session the way the sign-in
 * screens store it, so screens built afterwards start signed in. signUp starts the backend,
 * creates the user, sets its password through finish and passes the profile to signIn.
 */
package app.coins;

import com.dalvavex.Application.DalvaVex;

import app.api.ApiService;
import app.api.profile.UserProfile;
import app.testing.Accounts;
import app.testing.Backend;
import app.testing.Fans;

/** Accounts made through the app's ApiService, and the session as the sign-in screens store it. */
final class Member {
    private Member() {
    }

    static ApiService api() {
        return Accounts.api();
    }

    /** Completes an e-mail sign-up started with create_user: the password (e-mail sign-ups get a link, not an OTP). */
    static UserProfile finish(String id, String email) {
        return Accounts.call(api().savePassword(id, "secret1")).getUser();
    }

    /** Signs up through the API and stores the session as the sign-in screens do. */
    static UserProfile signUp(String email, String referralCode) {
        Backend.start();
        // String.valueOf turns the returned user id into the text id that savePassword takes.
        String id = String.valueOf(Accounts.call(api().createUser("Fan " + email, email, "", "", "", "device", referralCode)).getUserId());
        return signIn(finish(id, email));
    }

    static UserProfile signIn(UserProfile user) {
        DalvaVex app = Fans.signIn(user);
        app.sessionHelper.guest = user.getIsGuest();
        // followingIds starts as an empty JSON array, which later follow checks compare against.
        app.sessionHelper.followingIds = "[]";
        app.sessionHelper.save(app);
        return user;
    }
}
