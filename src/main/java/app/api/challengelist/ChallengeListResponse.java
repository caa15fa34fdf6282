/*
 * Wraps the server reply to a challenge list request: status, code, message and the decoded list
 * of ChallengeEntry rows.
 */
package app.api.challengelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeListResponse
{

    @Expose
    @SerializedName("status")
    public String               status;
    @Expose
    @SerializedName("code")
    public String               code;
    @Expose
    @SerializedName("message")
    public String               message;
    /**
     * Stays null rather than empty when the reply has no List key or sends null, so callers must
     * check before iterating.
     */
    @Expose
    @SerializedName("List")
    public List<ChallengeEntry> list = null;


    public String getCode()
    {
        return code;
    }


    public List<ChallengeEntry> getList()
    {
        return list;
    }


    public String getMessage()
    {
        return message;
    }
}
