/*
 * Holds the static map from location name to session and installs the event listener. Registration
 * here and lookups in the listener and callback classes all lock the same map object.
 */
package app.points;

import f.i.k0.g2;
import f.i.k0.i2;

public class PointsManager {
    public static f.i.k0.q registrations = new f.i.k0.q();

    public static void register(String locationName, p registeredSession) {
        synchronized (registrations) {
            registrations.put(locationName, registeredSession);
        }
    }

    public static void initialize() {
        g2 globalEventsManager = g2.q;
        // The flag is set only once; calling again leaves it true but still installs a new
        // listener below.
        if (!globalEventsManager.c) {
            globalEventsManager.c = true;
        }
        PointsListener pointsListener = new PointsListener();
        g2.q.p = i2.a(pointsListener);
    }
}
