/*
 * Holds a parsed interests answer: Gson fills code, message and the list of sections, and the
 * getters return them as read.
 */
package app.model.following;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * ixnolio/get_all_intrest: the sections under result.
 */
public class FollowingResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Stays null when the answer has no result key.
     */
    @Expose
    @SerializedName("result")
    public List<FollowingSection> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<FollowingSection> getResult() {
        return result;
    }
}
