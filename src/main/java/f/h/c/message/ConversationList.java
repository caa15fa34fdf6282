/*
 * Envelope for a conversation list: Gson fills status, code and message, a count integer and the
 * "data" array of Conversation objects.
 */
package f.h.c.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationList {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("count")
    public Integer count;
    /**
     * Stays null rather than empty when the JSON omits "data" or sends null, so callers of getData
     * must check before iterating.
     */
    @Expose
    @SerializedName("data")
    public List<Conversation> data = null;

    public String getCode() {
        return code;
    }

    public List<Conversation> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
