package app.model.location;

import java.util.ArrayList;

/**
 * The Gson type of a list of cities; field b holds it.
 */
public class CityListType extends f.f.c.a0.a<ArrayList<City>> {
}
