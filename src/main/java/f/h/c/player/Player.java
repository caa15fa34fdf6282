/*
 * One element of PlayerListResponse's "players" array, filled by Gson from the keys named on each
 * field.
 */
package f.h.c.player;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Player {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("sport")
    public String sport;
    @Expose
    @SerializedName("dob")
    public String dob;
    @Expose
    @SerializedName("logo")
    public String logo;
    /**
     * is_verified arrives as text: a JSON true becomes "true" and 1 becomes "1".
     */
    @Expose
    @SerializedName("is_verified")
    public String verified;
    @Expose
    @SerializedName("typename")
    public String typeName;

    public String getId() {
        return id;
    }

    public String getVerified() {
        return verified;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getSport() {
        return sport;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Returns id, the same value getId gives; this class has no separate profile id key.
     */
    public String getProfileId() {
        return id;
    }
}
