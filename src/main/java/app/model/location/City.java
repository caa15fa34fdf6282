/*
 * One city name read by Gson, returned by either getter.
 */
package app.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city of a state, as listed by misc/get_state_cities.
 */
public class City {

    @Expose
    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }

    /**
     * Gives the same value as getName.
     */
    public String getCityName() {
        return name;
    }
}
