// Stand-in for Play services maps' CameraUpdate under its obfuscated name: where to move the camera
// (made by nj.a(LatLng, zoom) = CameraUpdateFactory.newLatLngZoom).
package f.f.a.e.j;

import com.google.android.gms.maps.model.LatLng;

public class a {
    public final LatLng target;
    public final float zoom;

    public a(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
