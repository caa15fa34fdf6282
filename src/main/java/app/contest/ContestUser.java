/*
 * Describes one participant row in a contest, as Gson reads it from the contest's "list" array;
 * every value, including scores, rank and counts, arrives as a string.
 */
package app.contest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestUser {

    @SerializedName("user_id")
    @Expose
    public String userId;

    /**
     * The JSON key is spelled "orignal_score" while the field name differs, so the annotation, not
     * the field name, must keep that spelling.
     */
    @SerializedName("orignal_score")
    @Expose
    public String originalScore;

    @SerializedName("last_score")
    @Expose
    public String lastScore;

    @SerializedName("play_count_me")
    @Expose
    public String playCount;

    @SerializedName("rank")
    @Expose
    public String rank;

    /**
     * The same holds for "intrested": changing the key here would stop this field from being
     * filled.
     */
    @SerializedName("intrested")
    @Expose
    public String interested;

    @SerializedName("user_type")
    @Expose
    public String userType;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("short_name")
    @Expose
    public String shortName;

    @SerializedName("typename")
    @Expose
    public String typeName;

    @SerializedName("profile_pic")
    @Expose
    public String profilePic;

    @SerializedName("status")
    @Expose
    public String status;

    /**
     * A string, not a boolean, so callers compare its text.
     */
    @SerializedName("is_verified")
    @Expose
    public String isVerified;

    public String isVerified() {
        return isVerified;
    }

    public String getName() {
        return name;
    }

    public String getOriginalScore() {
        return originalScore;
    }

    public String getProfilePic() {
        return profilePic;
    }

    /**
     * Rank is text, so sorting users by it needs parsing, since string order puts "10" before "2".
     */
    public String getRank() {
        return rank;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }
}
