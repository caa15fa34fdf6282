/*
 * Carries one link-style item parsed from JSON: title, description, source site, image, link,
 * update date and id. The getters only return fields, and getDate, getImage and getOrigin are
 * aliases of getUpdatedDate, getImageUrl and getSiteName.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PredictionModel implements Serializable {

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("site_name")
    @Expose
    public String site_name;

    @SerializedName("image_url")
    @Expose
    public String image_url;

    @SerializedName("updated_date")
    @Expose
    public String updated_date;

    @SerializedName("link_url")
    @Expose
    public String link_url;

    /**
     * Has no getter, so callers read the public field directly.
     */
    @SerializedName("id")
    @Expose
    public String id;

    public String getTitle()
    {
        return title;
    }
    public String getDescription()
    {
        return description;
    }
    public String getSiteName()
    {
        return site_name;
    }
    public String getImageUrl()
    {
        return image_url;
    }
    public String getUpdatedDate()
    {
        return updated_date;
    }
    public String getLinkUrl()
    {
        return link_url;
    }

    public String getDate() {
        return updated_date;
    }

    public String getImage() {
        return image_url;
    }

    public String getOrigin() {
        return site_name;
    }
}
