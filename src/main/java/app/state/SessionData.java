/*
 * Holds a list of names and a string-to-string map, both created empty for each instance and
 * publicly mutable.
 */
package app.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SessionData {
    public ArrayList<String> names;
    public Map<String, String> entries;

    public SessionData() {
        this.names = new ArrayList<>();
        this.entries = new HashMap<>();
    }
}
