package app.points;

import f.i.k0.v1;

/**
 * Forwards results for one location name to the session registered under that name in
 * PointsManager.registrations. Each method reads the map while holding its lock, then calls a
 * method on the registration's c field outside the lock, passing a new c_2 instance.
 */
public final class PointsCallback implements v1 {
    public final String locationName;

    public PointsCallback(PointsListener pointsListener, String locationName) {
        this.locationName = locationName;
    }

    public final void a(String eventId, String data, int code, String extra) {
        p registration;
        synchronized (PointsManager.registrations) {
            registration = (p) PointsManager.registrations.get(locationName);
        }
        // Nothing happens when no session is registered for the name or its c field is null.
        if (registration != null && registration.c != null) {
            c_2 callback = new c_2() {
            };
            registration.c.a(registration, callback, data, code);
        }
    }

    /**
     * Same lookup as the method above, but no code argument is passed on.
     */
    public final void a(String eventId, String data) {
        p registration;
        synchronized (PointsManager.registrations) {
            registration = (p) PointsManager.registrations.get(locationName);
        }
        if (registration != null && registration.c != null) {
            c_2 callback = new c_2() {
            };
            registration.c.a(registration, callback, data);
        }
    }
}
