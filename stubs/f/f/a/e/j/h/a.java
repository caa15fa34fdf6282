// Stand-in for Play services maps' Marker under its obfuscated name: a() = getPosition(). The map
// renderer is not rebuilt, so markers exist only when a test makes one.
package f.f.a.e.j.h;

import com.google.android.gms.maps.model.LatLng;

public class a {
    private final LatLng position;

    public a(LatLng position) {
        this.position = position;
    }

    public LatLng a() {
        return position;
    }
}
