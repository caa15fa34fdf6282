// Stand-in for the Facebook SDK's GraphRequest. The Graph service is not rebuilt and no access token
// is ever issued, so executeAsync sends nothing and no answer comes.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public final AccessToken accessToken;
    public final GraphJSONObjectCallback callback;
    public Bundle parameters = new Bundle();

    public GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** There is no Graph service to send to. */
    public Object executeAsync() {
        // Returns null where the SDK returns the started GraphRequestAsyncTask, and the callback
        // is never called.
        return null;
    }
}
