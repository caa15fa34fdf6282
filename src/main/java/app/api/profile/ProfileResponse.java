/*
 * Wraps the server reply for a profile request: the decoded UserProfile, the ids in the following
 * list and a post count, plus status, code and message. getData returns the same object as
 * getUser.
 */
package app.api.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileResponse
{

    @Expose
    @SerializedName("status")
    public String        status;
    @Expose
    @SerializedName("code")
    public String        code;
    @Expose
    @SerializedName("message")
    public String        message;
    @Expose
    @SerializedName("user")
    public UserProfile   user;
    /**
     * Null when the key is absent; getFollowingList, getFollowingIds and getProducts all return
     * this one list reference, so a change made through one is seen through the others.
     */
    @Expose
    @SerializedName("following_list")
    public List<String > followingList = null;



    public String getCode()
    {
        return code;
    }


    public List<String> getFollowingList()
    {
        return followingList;
    }


    public String getMessage()
    {
        return message;
    }


    public UserProfile getUser()
    {
        return user;
    }

    /**
     * Kept as a string like the other counts, so a caller must parse it before doing arithmetic.
     */
    @SerializedName("post_count")
    @Expose
    public String postCount;

    public String getStatus() {
        return status;
    }

    public UserProfile getData() {
        return user;
    }

    public List<String> getProducts() {
        return followingList;
    }

    public List<String> getFollowingIds() {
        return followingList;
    }

    public String getPostCount() {
        return postCount;
    }
}
