/*
 * Gson model of the answer to a poll vote. status, code and message stay text, and data is parsed
 * into a Quiz, which the screen reads back through getData().
 */
package app.poll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import f.h.c.post.Quiz;

/**
 * Answer of a poll vote: the poll with its counts and the option chosen, under data.
 */
public class PollResponse {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("data")
    public Quiz data;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Quiz getData() {
        return data;
    }
}
