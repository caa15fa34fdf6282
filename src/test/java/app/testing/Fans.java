package app.testing;

import org.robolectric.RuntimeEnvironment;

import app.api.profile.UserProfile;
import com.dalvavex.Application.DalvaVex;

/** Fan accounts for tests: made through the backend stand-in's API and signed in as the app stores a session. */
public final class Fans {
    private static int next;

    private Fans() {
    }

    /** A new fan account (made as the app's guest start makes it). */
    public static UserProfile create() {
        return Accounts.call(Accounts.api().createGuestUser("1", "device")).getUser();
    }

    /** A new account (a social sign-up through the API, which needs no OTP). */
    public static UserProfile create(String name) {
        String tag = "fan" + (++next) + "_" + System.nanoTime();
        return Accounts.call(Accounts.api().loginWithSocial(tag + "@mail.example", name, tag, "", "device")).getUser();
    }

    /** All the text shown under v, one line per TextView. */
    public static String text(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView && v.getVisibility() == android.view.View.VISIBLE) b.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(text(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The row (child of list) that shows the given text. */
    public static android.view.View row(android.view.ViewGroup list, String shown) {
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
        throw new AssertionError("No row shows " + shown + " in:\n" + text(list));
    }

    /** Stores u as the app's signed-in session, as the sign-in screens do. */
    public static DalvaVex signIn(UserProfile u) {
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        app.sessionHelper.sportsId = Integer.parseInt(u.getId());
        app.sessionHelper.authToken = u.getAuthToken();
        app.sessionHelper.name = u.getName();
        app.sessionHelper.username = u.getUsername();
        app.sessionHelper.guest = "0";
        app.sessionHelper.loggedOut = false;
        app.sessionHelper.save(app);
        return app;
    }
}
