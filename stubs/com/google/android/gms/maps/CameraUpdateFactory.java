// Stand-in for Play services maps' CameraUpdateFactory: newLatLngZoom makes the update that the map
// keeps.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        // Works without map initialization, which the SDK's factory requires.
        return new CameraUpdate(target, zoom);
    }
}
