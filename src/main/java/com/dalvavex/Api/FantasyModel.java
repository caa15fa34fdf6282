/*
 * Holds one user's profile and prediction data as parsed by Gson. Every scalar is kept as a
 * String, e.g. followers_count arrives as text rather than a number.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FantasyModel implements Serializable {


    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("profile_pic")
    @Expose
    public String profile_pic;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("followers_count")
    @Expose
    public String followers_count;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("user_type")
    @Expose
    public String user_type;
    @SerializedName("typename")
    @Expose
    public String typename;
    @SerializedName("is_verified")
    @Expose
    public String is_verified;
    public ArrayList<PredictionModel> prediction;
}
