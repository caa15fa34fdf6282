/*
 * Maps a single-object JSON reply carrying status, code, message and a url string. Gson sets each
 * field by its @SerializedName key and leaves absent keys null, so getUrl can return null.
 */
package f.h.c.link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlResponse {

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
    @SerializedName("url")
    public String url;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
