package f.h.c.player;

import f.f.c.y.c_2;

import java.util.List;

public class PlayerListResponse {

    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("code")
    public String code;
    @f.f.c.y.a
    @c_2("message")
    public String message;
    /**
     * players starts null, so getPlayers returns null rather than an empty list when nothing was
     * assigned.
     */
    @f.f.c.y.a
    @c_2("players")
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
