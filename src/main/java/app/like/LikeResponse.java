/*
 * Reads the reply to a like action: the usual status, code and message strings, plus likes_count
 * as an Integer and an act string.
 */
package app.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeResponse {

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
     * Null when the key is absent; unboxing it to an int then throws a NullPointerException.
     */
    @SerializedName("likes_count")
    @Expose
    public Integer likesCount;

    @SerializedName("act")
    @Expose
    public String act;

    public String getAct() {
        return act;
    }

    public String getCode() {
        return code;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public String getMessage() {
        return message;
    }
}
