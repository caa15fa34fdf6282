// Stand-in for a Tapjoy SDK internal map: placements by name.
package f.i.k0;

import java.util.HashMap;

public class q extends HashMap<String, app.points.p> {
}
