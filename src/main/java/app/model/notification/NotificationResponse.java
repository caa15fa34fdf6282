/*
 * Gson fills the send answer, made of code, message and the stored message, and the getters return
 * them unchanged.
 */
package app.model.notification;

import app.model.message.Message2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of ixnolio/send_message: the message as stored.
 */
public class NotificationResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * messages holds one Message2 object, not a list, so Gson would reject a JSON array under this
     * key.
     */
    @Expose
    @SerializedName("messages")
    public Message2 messages;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Message2 getMessages() {
        return messages;
    }
}
