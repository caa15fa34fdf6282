/*
 * Top-level reply for a notification fetch: Gson maps status, code, message, a count and the
 * "notifications" array into Notification objects.
 */
package f.h.c.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * An Integer: numeric text such as "5" still parses to 5, while a non-numeric value makes Gson
     * throw. An absent key leaves null, not 0.
     */
    @Expose
    @SerializedName("count")
    public Integer count;
    @Expose
    @SerializedName("notifications")
    public List<Notification> notifications = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }
}
