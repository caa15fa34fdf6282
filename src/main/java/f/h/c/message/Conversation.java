/*
 * Represents one conversation row inside ConversationList's "data" array, populated by Gson from
 * snake_case keys. Several getters are aliases over one field: getImage and getProfilePic both
 * return profilePic, and getTime and getLastMessageTime both return lastMessageTime. Changing one
 * of those fields therefore changes what both of its getters report.
 */
package f.h.c.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Conversation {

    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("profile_pic")
    public String profilePic;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("last_message_time")
    public String lastMessageTime;
    @Expose
    @SerializedName("content")
    public String content;
    /**
     * Read as a String: a JSON number 3 becomes "3", so the count must be parsed before any
     * arithmetic.
     */
    @Expose
    @SerializedName("unread_count")
    public String unreadCount;
    @Expose
    @SerializedName("typename")
    public String typeName;
    @Expose
    @SerializedName("sender")
    public String sender;
    @Expose
    @SerializedName("receiver")
    public String receiver;
    @Expose
    @SerializedName("added_on")
    public String addedOn;
    @Expose
    @SerializedName("profile_id")
    public String profileId;
    @Expose
    @SerializedName("user_type")
    public String userType;
    /**
     * is_read lands in a String, not a boolean: a JSON true becomes "true" and 1 becomes "1", kept
     * verbatim.
     */
    @Expose
    @SerializedName("is_read")
    public String read;

    public String getContent() {
        return content;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getProfileId() {

        return profileId;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public String getImage() {
        return profilePic;
    }

    public String getTime() {
        return lastMessageTime;
    }
}
