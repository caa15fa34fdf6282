/*
 * Gson fills one chat page, made of the code, the message, the other user and the list of
 * messages, and the getters return each part untouched.
 */
package app.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A chat page: the other user and the messages.
 */
public class MessageResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * user and messages are separate keys, and either one stays null when it is missing.
     */
    @Expose
    @SerializedName("user")
    public User user;

    @Expose
    @SerializedName("messages")
    public List<Message2> messages;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    public List<Message2> getMessages() {
        return messages;
    }
}
