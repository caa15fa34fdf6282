/*
 * Gson fills the tag list answer, and the getters return status, message and the tags unchanged.
 */
package app.model.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The tag list: status, message and the tags under data.
 */
public class TeamListResponse {

    /**
     * This answer reports its result under status, where the other answers in these files use
     * code.
     */
    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("data")
    public List<SportTeam> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SportTeam> getData() {
        return data;
    }
}
