/*
 * Gson fills a contest from JSON, keeping every scalar, including counts, times and coin, as the
 * raw string, and reads the participants from the "list" array into ContestUser objects.
 */
package app.contest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Contest {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("start_time")
    @Expose
    public String startTime;

    @SerializedName("end_time")
    @Expose
    public String endTime;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("play_count")
    @Expose
    public String playCount;

    @SerializedName("user_count")
    @Expose
    public String userCount;

    @SerializedName("duration")
    @Expose
    public String duration;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("coin")
    @Expose
    public String coin;

    /**
     * Stays null when the reply has no "list" key, so callers of either getter must check it
     * before iterating.
     */
    @SerializedName("list")
    @Expose
    public List<ContestUser> list = null;

    public List<ContestUser> getList() {
        return list;
    }

    /**
     * Returns the same list object as getList, so a change made through one is seen through the
     * other.
     */
    public List<ContestUser> getUsers() {
        return list;
    }
}
