/*
 * Checks that the application object loads its session from stored preferences. Right after start,
 * the session helper exists and is logged out. After a UserPreferences with an id, token and
 * username is saved, running onCreate again must fill the helper with those three values and clear
 * loggedOut.
 */
package com.dalvavex.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class DalvaVexTest {

    @Test
    public void startLoadsTheSavedSession() {
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest, so this fails if the
        // manifest does not name DalvaVex.
        assertTrue(application instanceof DalvaVex);
        DalvaVex app = (DalvaVex) application;
        // onCreate ran: it assigns the session last.
        assertNotNull(app.sessionHelper);
        assertTrue(app.sessionHelper.loggedOut);

        UserPreferences session = new UserPreferences(app);
        session.sportsId = 42;
        session.authToken = "token-42";
        session.username = "fan42";
        session.save(app);

        // A restart of the process runs onCreate again over the stored preferences.
        app.onCreate();
        assertEquals(42, app.sessionHelper.sportsId);
        assertEquals("token-42", app.sessionHelper.authToken);
        assertEquals("fan42", app.sessionHelper.username);
        assertFalse(app.sessionHelper.loggedOut);
    }
}
