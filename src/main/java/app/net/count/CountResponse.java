/*
 * Gson fills the answer to a counting call, and the getters return status, code and count as read.
 */
package app.net.count;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a counting call (a video view): status, code and the new count.
 */
public class CountResponse {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("code")
    public String code;

    /**
     * Because this is an Integer, it stays null when the key is missing, and unboxing it into an
     * int would then throw.
     */
    @Expose
    @SerializedName("count")
    public Integer count;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public Integer getCount() {
        return count;
    }
}
