package app.model.location;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * The Gson type of a list of cities; getType() gives it.
 */
public class CityListType extends TypeToken<ArrayList<City>> {
}
