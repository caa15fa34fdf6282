// Stand-in for the Facebook SDK's GraphResponse under its obfuscated name.
package f.d;

import org.json.JSONObject;

public class h0 extends com.facebook.GraphResponse {
    public h0(JSONObject jsonObject) {
        super(jsonObject);
    }
}
