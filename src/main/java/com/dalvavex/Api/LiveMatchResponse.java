/*
 * A named group with a logo and its LiveMatch entries; matches has no annotation, so Gson maps it
 * by field name unless @Expose is required.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveMatchResponse implements Serializable {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("logo")
    @Expose
    public String logo;
    public List<LiveMatch> matches;
}
