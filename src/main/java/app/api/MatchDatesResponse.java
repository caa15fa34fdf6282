/*
 * Maps a reply that carries a list of MatchDateModel entries next to the usual status, code and
 * message.
 */
package app.api;

import com.dalvavex.Api.MatchDateModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MatchDatesResponse {
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * The JSON key is the capitalized "List", not the field name; if the key is absent the field
     * keeps its null initial value.
     */
    @Expose
    @SerializedName("List")
    public ArrayList<MatchDateModel> matchDates = null;

    public String getCode() {
        return code;
    }

    public ArrayList<MatchDateModel> getMatchDates() {
        return matchDates;
    }

    public String getMessage() {
        return message;
    }

}
