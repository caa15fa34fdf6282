/*
 * Holds the metadata decoded for a shared link: title, site name, description, image and link
 * addresses, and an update time, all as strings.
 */
package app.api.preview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkPreview
{
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("site_name")
    public String siteName;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("image_url")
    public String imageUrl;
    /**
     * siteName, linkUrl and updatedDate have no getters and are read through the public fields.
     */
    @Expose
    @SerializedName("link_url")
    public String linkUrl;
    @Expose
    @SerializedName("updated_date")
    public String updatedDate;



    public String getDescription()
    {
        return description;
    }


    public String getImageUrl()
    {
        return imageUrl;
    }


    public String getTitle()
    {
        return title;
    }
}
