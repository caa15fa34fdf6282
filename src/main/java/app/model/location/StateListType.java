package app.model.location;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * The Gson type of a list of states; getType() gives it.
 */
public class StateListType extends TypeToken<ArrayList<State>> {
}
