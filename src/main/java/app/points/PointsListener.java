/*
 * Receives location-keyed events and relays them to sessions stored in
 * PointsManager.registrations. Methods that receive a target wrap it with a PointsCallback for the
 * same location name, so later results reach the same registration. The other methods look the
 * registration up under the map's lock and call one method on its c field.
 * PointsManager.initialize installs an instance of this class.
 */
package app.points;

import f.i.k0.u1;
import f.i.k0.w1;
import f.i.k0.w2;

public final class PointsListener implements w1 {
    @Override
    public final void a(String locationName, u1 target) {
        // The cast requires every non-null target to be a w2.
        if (target != null) {
            ((w2) target).a(new PointsCallback(this, locationName));
        }
    }

    @Override
    public final void e(String locationName) {
        p registration;
        synchronized (PointsManager.registrations) {
            registration = (p) PointsManager.registrations.get(locationName);
        }
        if (registration != null && registration.c != null) {
            registration.c.a(registration);
        }
    }

    @Override
    public final void b(String locationName) {
        p registration;
        synchronized (PointsManager.registrations) {
            registration = (p) PointsManager.registrations.get(locationName);
        }
        if (registration != null && registration.c != null) {
            registration.c.b(registration);
        }
    }

    @Override
    public final void a(String locationName, String status, u1 target) {
        // Same wrapping as the two-argument a, then the status goes to c0.d before c.d is called.
        // c0.d runs even when c is null, but not when no registration exists.
        if (target != null) {
            ((w2) target).a(new PointsCallback(this, locationName));
        }
        p registration;
        synchronized (PointsManager.registrations) {
            registration = (p) PointsManager.registrations.get(locationName);
        }
        if (registration != null) {
            c0.d(status);
            if (registration.c != null) {
                registration.c.d(registration);
            }
        }
    }

    /**
     * These two events are accepted and ignored.
     */
    @Override
    public final void c(String locationName) {
    }

    @Override
    public final void d(String locationName) {
    }
}
