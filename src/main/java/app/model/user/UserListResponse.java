/*
 * Gson fills a search answer: code, message and the matching UserProfile entries.
 */
package app.model.user;

import app.api.profile.UserProfile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Users found by misc/search_api, under result.
 */
public class UserListResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Stays null when the answer has no result key; an empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("result")
    public List<UserProfile> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<UserProfile> getResult() {
        return result;
    }
}
