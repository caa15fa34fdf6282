/*
 * Holds one nearby profile entry that Gson fills from JSON keys of the same names. Every value,
 * distance included, is kept as a String, and Serializable lets the object travel in an Intent or
 * Bundle.
 */
package com.dalvavex.Activity.nearby;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NearByModel implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * short_name, username and is_verified have no getters and are reachable only through the
     * public fields.
     */
    @SerializedName("short_name")
    @Expose
    public String short_name;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("profile_pic")
    @Expose
    public String profile_pic;
    @SerializedName("typename")
    @Expose
    public String typename;
    @SerializedName("user_type")
    @Expose
    public String user_type;
    @SerializedName("is_verified")
    @Expose
    public String is_verified;
    @SerializedName("distance")
    @Expose
    public String distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profile_pic;
    }

    public String getTypename() {
        return typename;
    }

    public String getUserType() {
        return user_type;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Returns id, the same value as getId.
     */
    public String getProfileId() {
        return id;
    }
}
