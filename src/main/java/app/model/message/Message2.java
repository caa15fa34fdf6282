/*
 * Gson fills the four string fields of one chat message, and the getters return them unchanged.
 */
package app.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message: its id, the sender's user id, the text and when it was added.
 */
public class Message2 {

    @Expose
    @SerializedName("id")
    public String id;

    /**
     * sender holds the sending user's id as text, not a user object.
     */
    @Expose
    @SerializedName("sender")
    public String sender;

    @Expose
    @SerializedName("content")
    public String content;

    /**
     * added_date stays the server's raw text; nothing here parses it.
     */
    @Expose
    @SerializedName("added_date")
    public String addedDate;

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public String getAddedDate() {
        return addedDate;
    }
}
