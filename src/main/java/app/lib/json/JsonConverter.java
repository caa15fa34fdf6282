/*
 * Writes any value as JSON with a fresh default Gson, which leaves out null fields and takes no
 * notice of @Expose.
 */
package app.lib.json;

import com.google.gson.Gson;

/**
 * Turns a value into its JSON text, e.g. the quiz's answer log sent as question_info.
 */
public class JsonConverter {

    public String toJson(Object value) {
        return new Gson().toJson(value);
    }
}
