/*
 * Runs one in-process backend server for the whole test class loader and makes ApiClient talk to
 * it. start creates the server lazily and republishes its address as the api.base.url system
 * property. until is the shared waiting loop: it drains the Robolectric main looper, where network
 * callbacks land, and polls a condition.
 */
package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import server.BackendServer;

/**
 * Starts the backend stand-in in-process on a free port, once per test class loader, and points
 * ApiClient at it through the api.base.url setting.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() {
        try {
            if (server == null) {
                // Port 0 lets the system choose a free port; the server is then kept in the static
                // field for every later call.
                server = BackendServer.start(0);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // ApiClient keeps the client it built: it is built again only when the address changes.
        if (!server.baseUrl().equals(System.getProperty("api.base.url"))) {
            System.setProperty("api.base.url", server.baseUrl());
            // Dropping the cached Retrofit forces it to be rebuilt against the new address on next
            // use.
            ApiClient.retrofit = null;
        }
        return server;
    }

    /**
     * Runs the main looper (where network answers are delivered) until the condition holds or five
     * seconds have passed; returns the condition's last value.
     */
    public static boolean until(BooleanSupplier condition) {
        // The deadline is checked only after the condition, so one last check always runs once
        // five seconds have passed.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports the condition as unmet, since the wait
                // was cut short.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
