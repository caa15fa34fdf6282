package f.h.c.message;

import f.f.c.y.c_2;

public class Conversation {

    @f.f.c.y.a
    @c_2("user_id")
    public String userId;
    @f.f.c.y.a
    @c_2("profile_pic")
    public String profilePic;
    @f.f.c.y.a
    @c_2("name")
    public String name;
    @f.f.c.y.a
    @c_2("username")
    public String username;
    @f.f.c.y.a
    @c_2("last_message_time")
    public String lastMessageTime;
    @f.f.c.y.a
    @c_2("content")
    public String content;
    /**
     * unreadCount is a String. Parse it before comparing with zero, and treat null as unset.
     */
    @f.f.c.y.a
    @c_2("unread_count")
    public String unreadCount;
    @f.f.c.y.a
    @c_2("typename")
    public String typeName;
    @f.f.c.y.a
    @c_2("sender")
    public String sender;
    @f.f.c.y.a
    @c_2("receiver")
    public String receiver;
    @f.f.c.y.a
    @c_2("added_on")
    public String addedOn;
    @f.f.c.y.a
    @c_2("profile_id")
    public String profileId;
    @f.f.c.y.a
    @c_2("user_type")
    public String userType;
    @f.f.c.y.a
    @c_2("is_read")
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

    /**
     * Only some fields have getters. The rest, such as sender, receiver and read, are reached
     * through the public fields.
     */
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
