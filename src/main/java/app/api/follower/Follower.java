/*
 * Describes one user in a follower list, with two challenge flags and, when present, a nested
 * Score record. Gson fills the public fields from the JSON keys named in the annotations, and the
 * getters return them unchanged.
 */
package app.api.follower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Follower
{
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("user_type")
    public String userType;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("profile_pic")
    public String profilePic;
    @Expose
    @SerializedName("followers_count")
    public String followersCount;
    @Expose
    @SerializedName("is_verified")
    public String isVerified;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("typename")
    public String typename;

    /**
     * The keys ischallange and ischallange_status are matched exactly as spelled; both values
     * arrive as strings, and only isChallenge has a getter.
     */
    @Expose
    @SerializedName("ischallange")
    public String isChallenge;
    @Expose
    @SerializedName("ischallange_status")
    public String isChallengeStatus;

    /**
     * Null whenever the server omits the Score object for this follower.
     */
    @Expose
    @SerializedName("Score")
    public Score score;



    public String getId ()
    {
        return id;
    }

    public String getIsVerified ()
    {
        return isVerified;
    }

    public String getIsChallenge ()
    {
        return isChallenge;
    }


    public String getName()
    {
        return name;
    }

    public String getProfilePic()
    {
        return profilePic;
    }


    public Score getScore ()
    {
        return score;
    }
}
