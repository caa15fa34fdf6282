/*
 * Gson fills the name and picture address of the other user in a chat, and both are returned as
 * read.
 */
package app.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The other user of a chat.
 */
public class User {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("profile_pic")
    public String profilePic;

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
