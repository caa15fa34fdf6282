/*
 * Holds one quiz's detail: timing, counts, coin value and the users listed under the
 * "intrested_user" key.
 */
package app.quiz.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizDetail {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("start_time")
    public String startTime;
    @Expose
    @SerializedName("end_time")
    public String endTime;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("play_count")
    public String playCount;
    @Expose
    @SerializedName("user_count")
    public String userCount;
    @Expose
    @SerializedName("duration")
    public String duration;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("coin")
    public String coin;
    /**
     * The JSON key is spelled "intrested_user" and must match exactly, while the Java name may
     * differ; an absent key leaves null.
     */
    @Expose
    @SerializedName("intrested_user")
    public List<UserProfile> interestedUsers = null;

    public List<UserProfile> getInterestedUsers() {
        return interestedUsers;
    }

    /**
     * Returns the very same list object as getInterestedUsers, so changes made through either
     * reach both.
     */
    public List<UserProfile> getWinners() {
        return interestedUsers;
    }
}
