// Stand-in for the Facebook SDK's GraphRequest under its obfuscated name: a(AccessToken, d_2) =
// newMeRequest, a(Bundle) = setParameters; c() as in com.facebook.GraphRequest.
package f.d;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class e0 extends GraphRequest {
    /** GraphJSONObjectCallback: a(JSONObject, h0) = onCompleted. */
    public interface d_2 extends GraphJSONObjectCallback {
        void a(JSONObject object, h0 response);

        @Override
        default void onCompleted(JSONObject object, GraphResponse response) {
            a(object, response instanceof h0 ? (h0) response : new h0(response == null ? null : response.jsonObject));
        }
    }

    public e0(AccessToken accessToken, d_2 callback) {
        super(accessToken, callback);
    }

    public static e0 a(AccessToken accessToken, d_2 callback) {
        return new e0(accessToken, callback);
    }

    public void a(Bundle parameters) {
        setParameters(parameters);
    }
}
