// Stand-in for Firebase Cloud Messaging's RemoteMessage (a push service, not rebuilt): holds the push's
// data map, made from the string values of the Bundle it is built with.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        // Every key is copied, while Firebase leaves its own reserved keys out of the data map.
        for (String key : bundle.keySet()) {
            data.put(key, bundle.getString(key));
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
