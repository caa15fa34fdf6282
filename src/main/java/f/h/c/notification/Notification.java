/*
 * Describes one entry of NotificationResponse's "notifications" array as Gson reads it. Most keys
 * are plain strings. act_users alone is an array, collected into actUsers as a List<String>, while
 * act_user is a separate single string.
 */
package f.h.c.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("users")
    public String users;
    /**
     * Only this field expects a JSON array; if a single string arrived here, Gson would throw a
     * JsonSyntaxException and the whole response would fail to parse. It is left null when the key
     * is absent.
     */
    @Expose
    @SerializedName("act_users")
    public List<String> actUsers = null;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("act")
    public String act;
    @Expose
    @SerializedName("type_id")
    public String typeId;
    @Expose
    @SerializedName("type_code")
    public String typeCode;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("profile_pic")
    public String profilePic;
    @Expose
    @SerializedName("time")
    public String time;
    @Expose
    @SerializedName("act_user")
    public String actUser;
    /**
     * read_status and status are distinct keys; getStatus returns status, and no getter here
     * exposes readStatus.
     */
    @Expose
    @SerializedName("read_status")
    public String readStatus;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("act_id")
    public String actId;

    public String getAct() {
        return act;
    }

    public String getActUser() {
        return actUser;
    }

    public String getActId() {
        return actId;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUsers() {
        return users;
    }
}
