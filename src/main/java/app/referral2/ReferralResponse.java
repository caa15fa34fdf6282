/*
 * Envelope for the referral reply: status, code and message strings, with the summary nested under
 * "data" as a ReferralData.
 */
package app.referral2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralResponse {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("code")
    @Expose
    public String code;

    /**
     * Stays null when the reply has no "data" key, so getData callers must check it before reading
     * the summary.
     */
    @SerializedName("data")
    @Expose
    public ReferralData data;

    @SerializedName("message")
    @Expose
    public String message;

    public String getCode() {
        return code;
    }

    public ReferralData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
