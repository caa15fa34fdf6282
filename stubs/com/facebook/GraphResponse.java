// Stand-in for the Facebook SDK's GraphResponse: the answer to a Graph request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    /**
     * Read directly, since the SDK's getJSONObject() is not here.
     */
    public final JSONObject jsonObject;

    public GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public String toString() {
        return "{GraphResponse: " + jsonObject + "}";
    }
}
