/*
 * Gson fills the three string fields of one country, and the getters return them in pairs of names
 * for the same value. The static parser below turns a whole JSON array into a list of these.
 */
package app.model.location;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * One country of the country lists (registration, forgot password, profile): id, name and dial code.
 */
public class Country {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * country_key is read as text, so any leading zeros or plus sign it has are kept.
     */
    @Expose
    @SerializedName("country_key")
    public String countryKey;

    public String getId() {
        return id;
    }

    public String getCountryId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountryName() {
        return name;
    }

    public String getCountryKey() {
        return countryKey;
    }

    /**
     * Reads the JSON array of countries that the callers take from the response's data.
     */
    public static ArrayList<Country> parseCountries(String json) {
        // The anonymous TypeToken subclass records ArrayList<Country>, so each element is built as
        // a Country and not as a generic map; JSON that cannot be parsed still throws from
        // fromJson.
        ArrayList<Country> countries = new Gson().fromJson(json, new TypeToken<ArrayList<Country>>() {}.getType());
        // fromJson yields null for null input, and this turns that into an empty list, so callers
        // always get a list.
        return countries == null ? new ArrayList<Country>() : countries;
    }
}
