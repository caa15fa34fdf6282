/*
 * Wraps one contest reply: status, code and message strings, plus a Contest read from the
 * capitalised "List" key.
 */
package app.contest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestResponse {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Despite the key name, this is a single JSON object rather than an array, and it stays null
     * when the key is absent.
     */
    @SerializedName("List")
    @Expose
    public Contest contest;

    public String getCode() {
        return code;
    }

    public Contest getContest() {
        return contest;
    }

    public String getMessage() {
        return message;
    }
}
