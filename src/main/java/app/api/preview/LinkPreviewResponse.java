/*
 * Wraps the server reply to a link preview request, pairing the decoded LinkPreview with a numeric
 * link id.
 */
package app.api.preview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkPreviewResponse
{

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("data")
    public LinkPreview data;
    /**
     * An Integer, so it is null when the key is absent, and Gson rejects the whole reply if the
     * value cannot be read as an integer.
     */
    @Expose
    @SerializedName("link_id")
    public Integer linkId;
    @Expose
    @SerializedName("message")
    public String message;


    public String getCode()
    {
        return code;
    }


    public LinkPreview getData()
    {
        return data;
    }



    public Integer getLinkId()
    {
        return linkId;
    }



}
