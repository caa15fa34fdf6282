/*
 * Gson reads a list answer into these public fields, and the getters return them unchanged. The
 * leagues key holds UserInfo accounts, and a missing key leaves the list null rather than empty.
 */
package app.league;

import app.data.api.users.UserInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of top leagues, players or teams; each is an account like the other user lists.
 */
public class LeagueResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("leagues")
    public List<UserInfo> leagues;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<UserInfo> getLeagues() {
        return leagues;
    }
}
