// Stand-in for Play Billing's Purchase: a = original JSON, b = signature, c = the parsed JSON.
// Billing is not rebuilt: no purchase comes from it; only a test's own call makes one.
package f.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class h_2 {
    public final String a;
    public final String b;
    public final JSONObject c;

    public h_2(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c = new JSONObject(originalJson);
    }
}
