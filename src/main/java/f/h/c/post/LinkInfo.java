/*
 * Holds the preview data for a link attached to a post, read by Gson from the "link_info" object
 * nested in Post2.
 */
package f.h.c.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkInfo  {

    @Expose @SerializedName("id")
    public String id;
    @Expose @SerializedName("site_name")
    public String siteName;
    @Expose @SerializedName("title")
    public String title;
    @Expose @SerializedName("description")
    public String description;
    @Expose @SerializedName("image_url")
    public String imageUrl;
    @Expose @SerializedName("link_url")
    public String linkUrl;
    /**
     * updated_date is kept as raw text; nothing in this class parses it.
     */
    @Expose @SerializedName("updated_date")
    public String updatedDate;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * getUrl is another name for getLinkUrl, and getImage is another name for getImageUrl; each
     * pair reads a single field.
     */
    public String getUrl() {
        return linkUrl;
    }

    public String getImage() {
        return imageUrl;
    }
}
