package f.h.c.post;

import f.f.c.y.c_2;

/**
 * Every field may be null and is checked separately. id and updatedDate have no getters and are
 * read from the public fields.
 */
public class LinkInfo  {

    @f.f.c.y.a @c_2("id")
    public String id;
    @f.f.c.y.a @c_2("site_name")
    public String siteName;
    @f.f.c.y.a @c_2("title")
    public String title;
    @f.f.c.y.a @c_2("description")
    public String description;
    @f.f.c.y.a @c_2("image_url")
    public String imageUrl;
    @f.f.c.y.a @c_2("link_url")
    public String linkUrl;
    @f.f.c.y.a @c_2("updated_date")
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

    public String getUrl() {
        return linkUrl;
    }

    public String getImage() {
        return imageUrl;
    }
}
