/*
 * Reads a count under "whats_up_count" along with status and code. getCount and getWhatsUpCount
 * return the same Integer, which is null when the key is absent.
 */
package f.h.c.whatsup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WhatsUpResponse {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("whats_up_count")
    public Integer whatsUpCount;
    @Expose
    @SerializedName("code")
    public String code;

    public String getCode() {
        return code;
    }

    public Integer getWhatsUpCount() {
        return whatsUpCount;
    }

    public String getStatus() {
        return status;
    }

    public Integer getCount() {
        return whatsUpCount;
    }
}
