/*
 * Gson fills the id and name of one state, and the getters return them as read.
 */
package app.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One state of a country, as listed by misc/get_country_states.
 */
public class State {

    /**
     * The id is kept as a string, exactly as the server sent it.
     */
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
