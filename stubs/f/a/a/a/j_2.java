// Stand-in for Play Billing's SkuDetails: b = the parsed JSON; a() = sku, b() = type,
// c() = package name, d() = details token. Billing is not rebuilt, so none comes from it.
package f.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class j_2 {
    public final String a;
    public final JSONObject b;

    public j_2(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }

    public String d() {
        return b.optString("skuDetailsToken");
    }
}
