/*
 * Generic result of a call: Gson reads status, code and message, plus user_id as an Integer. That
 * Integer stays null when the key is missing, and Gson throws if its value is not numeric.
 */
package f.h.c.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("user_id")
    public Integer userId;
    @Expose
    @SerializedName("message")
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Integer getUserId() {
        return userId;
    }
}
