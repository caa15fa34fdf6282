/*
 * Wraps the server reply to a single-challenge request: a status, code and message plus one
 * decoded Challenge. The reply is read through getCode, getMessage and getList, while status has
 * no getter and is read as a public field.
 */
package app.api.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeResponse
{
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
    @SerializedName("List")
    // Actually a Challenge item
    public Challenge list;


    public String getCode()
    {
        return code;
    }


    public Challenge getList()
    {
        return list;
    }


    public String getMessage()
    {
        return message;
    }

}
