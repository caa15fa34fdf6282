package f.h.c.notification;

import f.f.c.y.c_2;

import java.util.List;

public class NotificationResponse {

    @f.f.c.y.a
    @c_2("status")
    public String status;
    @f.f.c.y.a
    @c_2("code")
    public String code;
    @f.f.c.y.a
    @c_2("message")
    public String message;
    /**
     * count is a boxed Integer and may be null. It is a separate field from notifications, so it
     * need not equal that list's size.
     */
    @f.f.c.y.a
    @c_2("count")
    public Integer count;
    @f.f.c.y.a
    @c_2("notifications")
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
