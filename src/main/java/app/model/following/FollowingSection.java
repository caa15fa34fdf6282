/*
 * Gson fills the section title and its accounts, and both are returned without change.
 */
package app.model.following;

import app.data.api.users.UserInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One titled section of ixnolio/get_all_intrest with its accounts.
 */
public class FollowingSection {

    @Expose
    @SerializedName("section_name")
    public String sectionName;

    @Expose
    @SerializedName("data")
    public List<UserInfo> data;

    public String getSectionName() {
        return sectionName;
    }

    public List<UserInfo> getData() {
        return data;
    }

    /**
     * Returns the same list object as getData, so a change made through one shows through the
     * other.
     */
    public List<UserInfo> getEntries() {
        return data;
    }
}
