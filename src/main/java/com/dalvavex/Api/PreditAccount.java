/*
 * Holds one account entry from JSON: id, name, type name, picture, user type, status, follower
 * count, account id, username, verification flag and predict value, all kept as strings. Only id,
 * name and profile picture have getters; the other values are read straight from the public
 * fields.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreditAccount implements Serializable {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("typename")
    @Expose
    public String typename;

    @SerializedName("profile_pic")
    @Expose
    public String profile_pic;

    @SerializedName("user_type")
    @Expose
    public String user_type;

    @SerializedName("status")
    @Expose
    public String status;

    /**
     * Kept as strings exactly as delivered, so numeric or boolean use needs parsing by the caller.
     */
    @SerializedName("followers_count")
    @Expose
    public String followers_count;

    @SerializedName("account_id")
    @Expose
    public String account_id;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("is_verified")
    @Expose
    public String is_verified;

    @SerializedName("predict")
    @Expose
    public String predict;

    public String getId()
    {
        return id;
    }
    public String getName()
    {
        return name;
    }
    public String getProfilePic()
    {
        return profile_pic;
    }
}
