/*
 * Holds one feed post as parsed from JSON, with each field bound to a snake_case key through
 * @SerializedName, and can be passed between screens through Java serialization. Author details,
 * content, media, counters and any attached poll, quiz, challenge, link preview or re-shared post
 * all sit in public fields with no logic of their own, and every counter arrives as a string. The
 * getters only return fields, and several of them are aliases that return the same field under
 * different names, so a change to one field shows up through each of its aliases. Only isLiked and
 * getLikeStatus reshape a value before returning it.
 */
package com.dalvavex.Api.PostData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import f.h.c.post.Challenge;
import f.h.c.post.LinkInfo;
import f.h.c.post.PostTag;
import f.h.c.post.Post2;
import f.h.c.post.Quiz;
import app.quiz.challenge.QuizInfo;
import app.comment2.Comment;

import java.io.Serializable;
import java.util.List;

public class Post implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("user_type")
    @Expose
    public String userType;

    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("match_id")
    @Expose
    public String matchId;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("profile_pic")
    @Expose
    public String profilePic;

    @SerializedName("dob")
    @Expose
    public String dob;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("device_details")
    @Expose
    public String deviceDetails;

    @SerializedName("notification_text")
    @Expose
    public String notificationText;

    @SerializedName("notify_user")
    @Expose
    public String notifyUser;

    @SerializedName("send_notification_to")
    @Expose
    public String sendNotificationTo;

    @SerializedName("notify_title")
    @Expose
    public String notifyTitle;

    @SerializedName("added_on")
    @Expose
    public String addedOn;

    @SerializedName("updated_on")
    @Expose
    public String updatedOn;

    @SerializedName("state")
    @Expose
    public String state;

    @SerializedName("country")
    @Expose
    public String country;

    @SerializedName("city")
    @Expose
    public String city;

    @SerializedName("category")
    @Expose
    public String category;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("short_description")
    @Expose
    public String shortDescription;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("image")
    @Expose
    public String image;

    /**
     * Stays null when the JSON has no "images" key; getImages and getMedia both return this same
     * list, so callers of either must handle null.
     */
    @SerializedName("images")
    @Expose
    public List<String> images = null;

    @SerializedName("video")
    @Expose
    public String video;

    @SerializedName("tags")
    @Expose
    public String tags;

    @SerializedName("post_tags")
    @Expose
    public List<PostTag> postTags = null;

    @SerializedName("match_details")
    @Expose
    public String matchDetails;

    /**
     * Counters are kept as the raw strings from the JSON, so any parsing into numbers is left to
     * callers, and a missing key leaves null.
     */
    @SerializedName("likes_count")
    @Expose
    public String likesCount;

    @SerializedName("is_verified")
    @Expose
    public String isVerified;

    @SerializedName("whats_up_count")
    @Expose
    public String whats_up_count;

    @SerializedName("comments_count")
    @Expose
    public String commentsCount;

    @SerializedName("share_count")
    @Expose
    public String shareCount;

    /**
     * A Boolean wrapper rather than a primitive, so an absent "is_like" stays null instead of
     * false; isLiked and getLikeStatus each treat that null in their own way.
     */
    @SerializedName("is_like")
    @Expose
    public Boolean isLike;

    @SerializedName("user_commented")
    @Expose
    public Boolean userCommented;

    @SerializedName("link_id")
    @Expose
    public String link_id;

    /**
     * Null when the post carries no link preview; getLinkInfo and getLinkPreview both return it.
     */
    @SerializedName("link_info")
    @Expose
    public LinkInfo linkInfo = null;

    @SerializedName("poll_info")
    @Expose
    public Quiz pollInfo;

    @SerializedName("quiz_info")
    @Expose
    public QuizInfo quizInfo;

    @SerializedName("challenge_info")
    @Expose
    public Challenge challengeInfo;

    @SerializedName("re_shared_id")
    @Expose
    public String reSharedId;

    /**
     * The embedded post is typed Post2, not Post, so it is parsed into a different class;
     * reSharedId carries its id separately.
     */
    @SerializedName("shared_post")
    @Expose
    public Post2 sharedPost;

    @SerializedName("poll_id")
    @Expose
    public String poll_id;

    @SerializedName("challenge_id")
    @Expose
    public String challengeId;

    @SerializedName("quiz_id")
    @Expose
    public String quizId;

    @SerializedName("video_count")
    @Expose
    public String video_count;

    @SerializedName("video_thumb")
    @Expose
    public String video_thumb;

    @SerializedName("current_user_tagged")
    @Expose
    public Boolean currentUserTagged;

    public String getUsername()
    {
        return username;
    }

    public String getVideoCount()
    {
        return video_count;
    }
    public String getVideoThumb()
    {
        return video_thumb;
    }

    public String getWhatsUpCount()
    {
        return whats_up_count;
    }

    public String getAddedOn()
    {
        return addedOn;
    }

    public String getCategory()
    {
        return category;
    }

    public String getChallengeId()
    {
        return challengeId;
    }

    public Challenge getChallengeInfo()
    {
        return challengeInfo;
    }

    public String getCommentsCount()
    {
        return commentsCount;
    }

    public String getDescription()
    {
        return description;
    }

    public String getId()
    {
        return id;
    }

    public List<String> getImages()
    {
        return images;
    }

    public Boolean getIsLike()
    {
        return isLike;
    }

    public String getIsVerified()
    {
        return isVerified;
    }

    public String getLikesCount()
    {
        return likesCount;
    }

    public LinkInfo getLinkInfo()
    {
        return linkInfo;
    }

    public String getName()
    {
        return name;
    }

    public Quiz getPollInfo()
    {
        return pollInfo;
    }
    public List<PostTag> getPostTags()
    {
        return postTags;
    }
    public String getProfilePic()
    {
        return profilePic;
    }
    public String getQuizId()
    {
        return quizId;
    }
    public QuizInfo getQuizInfo()
    {
        return quizInfo;
    }

    public String getReSharedId()
    {
        return reSharedId;
    }

    public String getShareCount()
    {
        return shareCount;
    }
    public Post2 getSharedPost()
    {
        return sharedPost;
    }

    public String getShortDescription()
    {
        return shortDescription;
    }

    public String getTitle()
    {
        return title;
    }
    public String getType()
    {
        return type;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUserType()
    {
        return userType;
    }

    /**
     * Declared among the getters, but Gson still maps it from the "comments" key like the fields
     * above, since field position plays no part in the mapping.
     */
    @SerializedName("comments")
    @Expose
    public List<Comment> comments;

    /**
     * Same value as getId; getPostType likewise mirrors getType.
     */
    public String getPostId() {
        return id;
    }

    public String getPostType() {
        return type;
    }

    public QuizInfo getQuiz() {
        return quizInfo;
    }

    public LinkInfo getLinkPreview() {
        return linkInfo;
    }

    public Challenge getChallenge() {
        return challengeInfo;
    }

    public String getSharedPostId() {
        return reSharedId;
    }

    public List<String> getMedia() {
        return images;
    }

    public Quiz getPoll() {
        return pollInfo;
    }

    public String getVerified() {
        return isVerified;
    }

    public String getUserImage() {
        return profilePic;
    }

    /**
     * Returns the display name from the "name" key, not the "username" key that getUsername
     * returns; the two getter names differ only in the case of one letter.
     */
    public String getUserName() {
        return name;
    }

    public List<PostTag> getTags() {
        return postTags;
    }

    /**
     * Returns only the user id string, the same value as getUserId.
     */
    public String getUserDetail() {
        return userId;
    }

    public String getWhatsupCount() {
        return whats_up_count;
    }

    public String getCommentCount() {
        return commentsCount;
    }

    public String getLikeCount() {
        return likesCount;
    }

    /**
     * String.valueOf on the Boolean gives "true" or "false", or the text "null" when "is_like" was
     * absent from the JSON.
     */
    public String getLikeStatus() {
        return String.valueOf(isLike);
    }

    public String getPostTime() {
        return addedOn;
    }

    public String getVideoThumbnail() {
        return video_thumb;
    }

    /**
     * Same field as getVideoThumbnail; both return the "video_thumb" value.
     */
    public String getThumbnail() {
        return video_thumb;
    }

    /**
     * Returns the "video_count" value, the same as getVideoCount.
     */
    public String getViewCount() {
        return video_count;
    }

    /**
     * Checks for null before unboxing, because unboxing a null Boolean throws
     * NullPointerException; an absent "is_like" counts as not liked.
     */
    public boolean isLiked() {
        return isLike != null && isLike;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
