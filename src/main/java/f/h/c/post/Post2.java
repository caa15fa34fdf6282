/*
 * Carries one feed post as Gson reads it: the author's profile fields, the post's text and media,
 * counters, the nested link_info and post_tags, and notification settings. Nested objects are
 * built as LinkInfo and PostTag from this package, while "images" becomes a List<String>. Many
 * later getters are aliases that return a field another getter already returns. Renaming or
 * retyping a field therefore changes every getter that reads it.
 */
package f.h.c.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post2 {
    @Expose @SerializedName("id")
    public String id;
    @Expose @SerializedName("user_id")
    public String userId;
    @Expose @SerializedName("name")
    public String name;
    @Expose @SerializedName("username")
    public String username;
    @Expose @SerializedName("dob")
    public String dob;
    @Expose @SerializedName("country")
    public String country;
    @Expose @SerializedName("state")
    public String state;
    @Expose @SerializedName("city")
    public String city;
    @Expose @SerializedName("profile_pic")
    public String profilePic;
    @Expose @SerializedName("email")
    public String email;
    @Expose @SerializedName("is_verified")
    public String verified;
    @Expose @SerializedName("type")
    public String type;
    @Expose @SerializedName("user_type")
    public String userType;
    @Expose @SerializedName("category")
    public String category;
    @Expose @SerializedName("title")
    public String title;
    @Expose @SerializedName("short_description")
    public String shortDescription;
    @Expose @SerializedName("description")
    public String description;
    @Expose @SerializedName("image")
    public String image;
    @Expose @SerializedName("video")
    public String video;
    @Expose @SerializedName("match_id")
    public String matchId;
    @Expose @SerializedName("match_details")
    public String matchDetails;
    @Expose @SerializedName("tags")
    public String tags;
    /**
     * Counters are Strings: a JSON number 15 is stored as "15", so callers must parse before
     * comparing or adding.
     */
    @Expose @SerializedName("likes_count")
    public String likesCount;
    @Expose @SerializedName("comments_count")
    public String commentsCount;
    @Expose @SerializedName("share_count")
    public String shareCount;
    @Expose @SerializedName("added_on")
    public String addedOn;
    /**
     * Null when "images" is absent; getImages and getMedia both return this same list reference.
     */
    @Expose @SerializedName("images")
    public List<String> images = null;
    /**
     * Null unless the JSON has a "link_info" object; a non-object, non-null value there makes Gson
     * fail the whole parse.
     */
    @Expose @SerializedName("link_info")
    public LinkInfo linkInfo;
    @Expose @SerializedName("video_thumb")
    public String videoThumb;
    @Expose @SerializedName("video_count")
    public String videoCount;
    /**
     * Read from "post_tags", not "tags". The separate string field tags maps the "tags" key and is
     * not what getTags returns.
     */
    @Expose @SerializedName("post_tags")
    public List<PostTag> postTags = null;
    @Expose @SerializedName("device_details")
    public String deviceDetails;
    @Expose @SerializedName("send_notification_to")
    public String sendNotificationTo;
    @Expose @SerializedName("updated_on")
    public String updatedOn;
    @Expose @SerializedName("notify_user")
    public String notifyUser;
    @Expose @SerializedName("notify_title")
    public String notifyTitle;
    @Expose @SerializedName("notification_text")
    public String notificationText;
    @Expose @SerializedName("re_shared_id")
    public String reSharedId;
    @Expose @SerializedName("status")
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

    /**
     * getPostId returns id and getPostType returns type, the same values as getId and getType.
     */
    public String getPostId() {
        return id;
    }

    public String getPostType() {
        return type;
    }

    /**
     * Returns postTags from "post_tags", not the string field tags.
     */
    public List<PostTag> getTags() {
        return postTags;
    }

    /**
     * getUserImage, getUserName and getIsVerified return profilePic, name and verified.
     * getUserName gives the name field, while getUsername gives the username field.
     */
    public String getUserImage() {
        return profilePic;
    }

    public String getUserName() {
        return name;
    }

    public String getIsVerified() {
        return verified;
    }

    /**
     * Returns the author's userId string, not a profile object.
     */
    public String getUserDetail() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * getCommentCount, getLikeCount and getPostTime repeat getCommentsCount, getLikesCount and
     * getAddedOn.
     */
    public String getCommentCount() {
        return commentsCount;
    }

    public String getLikeCount() {
        return likesCount;
    }

    public String getPostTime() {
        return addedOn;
    }

    /**
     * getThumbnail returns videoThumb, and getViewCount returns videoCount from the "video_count"
     * key; nothing here computes a view total.
     */
    public String getThumbnail() {
        return videoThumb;
    }

    public String getViewCount() {
        return videoCount;
    }
}
