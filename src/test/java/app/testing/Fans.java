package app.testing;

import org.robolectric.RuntimeEnvironment;

import app.api.profile.UserProfile;
import com.dalvavex.Application.DalvaVex;

/** Fan accounts made through the API, and the app's session switched to one of them. */
public final class Fans {
    private Fans() {
    }

    /** A new fan account (made as the app's guest start makes it). */
    public static UserProfile create() {
        return Accounts.call(Accounts.api().createGuestUser("1", "device")).getUser();
    }

    /** Puts the account in the app's session, as a signed-in (not guest) user. */
    public static UserProfile signIn(UserProfile u) {
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        app.sessionHelper.sportsId = Integer.parseInt(u.getId());
        app.sessionHelper.authToken = u.getAuthToken();
        app.sessionHelper.name = u.getName();
        app.sessionHelper.username = u.getUsername();
        app.sessionHelper.guest = "0";
        app.sessionHelper.loggedOut = false;
        return u;
    }
}
