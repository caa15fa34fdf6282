package app.model.location;

import java.util.ArrayList;

/**
 * The Gson type of a list of states; field b holds it.
 */
public class StateListType extends f.f.c.a0.a<ArrayList<State>> {
}
