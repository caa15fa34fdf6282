// Stand-in for the Places SDK entry point (a place-search service, not rebuilt): it only remembers
// that it was initialized.
package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * createClient returns nothing here, where the SDK returns a PlacesClient.
 */
public class Places {
    private static volatile boolean initialized;

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** There is no search service to connect to. */
    public static void createClient(Context context) {
    }
}
