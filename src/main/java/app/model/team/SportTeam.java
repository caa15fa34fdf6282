/*
 * Gson fills the id, name and picture of one tag, and the getters return them as read.
 */
package app.model.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sport (or team) tag offered for choosing favourites (misc/get_multiple_tags).
 */
public class SportTeam {

    /**
     * The id stays a string, so it is compared as text and not as a number.
     */
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("profile_pic")
    public String profilePic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
