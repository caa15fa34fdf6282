/*
 * Gson model of a nearby-users reply: a string status code such as "200", a message, and the
 * "List" field of NearByModel entries. list starts null and stays null when the reply has no
 * "List" key. The getters return the fields unchanged.
 */
package app.nearby;

import com.dalvavex.Activity.nearby.NearByModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearByResponse
{

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("List")
    @Expose
    public List<NearByModel> list = null;



    public String getCode()
    {
        return code;
    }


    public List<NearByModel> getList()
    {
        return list;
    }


    public String getMessage()
    {
        return message;
    }

}
