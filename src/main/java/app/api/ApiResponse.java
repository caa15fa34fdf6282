/*
 * Holds the common JSON reply envelope, mapped key by key through the annotations: status, code,
 * message and a payload.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Declared as Object, so the payload keeps whatever generic shape the JSON parser gives it,
     * and callers must convert it themselves.
     */
    @Expose
    @SerializedName("data")
    public Object data;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
