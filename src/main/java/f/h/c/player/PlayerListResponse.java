/*
 * Envelope for a player list: status, code and message beside a "players" array that Gson turns
 * into Player objects. getPlayers returns null, not an empty list, when that key is missing.
 */
package f.h.c.player;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerListResponse {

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
    @SerializedName("players")
    public List<Player> players = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Player> getPlayers() {
        return players;
    }
}
