package f.h.c.post;

import f.f.c.y.c_2;

import java.util.List;

/**
 * Every scalar is a public String, including likesCount, commentsCount, shareCount and videoCount.
 * Parse before arithmetic, since null or non-numeric text fails, and adding one to "12" as text
 * gives "121".
 */
public class Post2 {
    @f.f.c.y.a @c_2("id")
    public String id;
    @f.f.c.y.a @c_2("user_id")
    public String userId;
    @f.f.c.y.a @c_2("name")
    public String name;
    @f.f.c.y.a @c_2("username")
    public String username;
    @f.f.c.y.a @c_2("dob")
    public String dob;
    @f.f.c.y.a @c_2("country")
    public String country;
    @f.f.c.y.a @c_2("state")
    public String state;
    @f.f.c.y.a @c_2("city")
    public String city;
    @f.f.c.y.a @c_2("profile_pic")
    public String profilePic;
    @f.f.c.y.a @c_2("email")
    public String email;
    @f.f.c.y.a @c_2("is_verified")
    public String verified;
    @f.f.c.y.a @c_2("type")
    public String type;
    @f.f.c.y.a @c_2("user_type")
    public String userType;
    @f.f.c.y.a @c_2("category")
    public String category;
    @f.f.c.y.a @c_2("title")
    public String title;
    @f.f.c.y.a @c_2("short_description")
    public String shortDescription;
    @f.f.c.y.a @c_2("description")
    public String description;
    @f.f.c.y.a @c_2("image")
    public String image;
    @f.f.c.y.a @c_2("video")
    public String video;
    @f.f.c.y.a @c_2("match_id")
    public String matchId;
    @f.f.c.y.a @c_2("match_details")
    public String matchDetails;
    @f.f.c.y.a @c_2("tags")
    public String tags;
    @f.f.c.y.a @c_2("likes_count")
    public String likesCount;
    @f.f.c.y.a @c_2("comments_count")
    public String commentsCount;
    @f.f.c.y.a @c_2("share_count")
    public String shareCount;
    @f.f.c.y.a @c_2("added_on")
    public String addedOn;
    /**
     * images and postTags start null, and their getters return the field itself. Callers check for
     * null, and any change to the returned list changes this post.
     */
    @f.f.c.y.a @c_2("images")
    public List<String> images = null;
    /**
     * linkInfo may be null and has no getter, so it is read from the public field.
     */
    @f.f.c.y.a @c_2("link_info")
    public LinkInfo linkInfo;
    @f.f.c.y.a @c_2("video_thumb")
    public String videoThumb;
    @f.f.c.y.a @c_2("video_count")
    public String videoCount;
    @f.f.c.y.a @c_2("post_tags")
    public List<PostTag> postTags = null;
    /**
     * The device and notification fields have no getters and are read through the public fields.
     */
    @f.f.c.y.a @c_2("device_details")
    public String deviceDetails;
    @f.f.c.y.a @c_2("send_notification_to")
    public String sendNotificationTo;
    @f.f.c.y.a @c_2("updated_on")
    public String updatedOn;
    @f.f.c.y.a @c_2("notify_user")
    public String notifyUser;
    @f.f.c.y.a @c_2("notify_title")
    public String notifyTitle;
    @f.f.c.y.a @c_2("notification_text")
    public String notificationText;
    @f.f.c.y.a @c_2("re_shared_id")
    public String reSharedId;
    @f.f.c.y.a @c_2("status")
    public String status;

    public String getAddedOn() {
        return addedOn;
    }

    public String getCategory() {
        return category;
    }

    public String getCommentsCount() {
        return commentsCount;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Returns text, not a boolean, so compare its value rather than testing it.
     */
    public String getVerified() {
        return verified;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public String getName() {
        return name;
    }

    public List<PostTag> getPostTags() {
        return postTags;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public List<String> getMedia() {
        return images;
    }

    public String getPostId() {
        return id;
    }

    public String getPostType() {
        return type;
    }

    public List<PostTag> getTags() {
        return postTags;
    }

    public String getUserImage() {
        return profilePic;
    }

    public String getUserName() {
        return name;
    }

    public String getIsVerified() {
        return verified;
    }

    public String getUserDetail() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getCommentCount() {
        return commentsCount;
    }

    public String getLikeCount() {
        return likesCount;
    }

    public String getPostTime() {
        return addedOn;
    }

    public String getThumbnail() {
        return videoThumb;
    }

    public String getViewCount() {
        return videoCount;
    }
}
