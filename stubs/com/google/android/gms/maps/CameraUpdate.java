// Stand-in for Play services maps' CameraUpdate: where to move the camera (made by
// CameraUpdateFactory.newLatLngZoom).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * The constructor and fields are public here, while the SDK's update is opaque.
 */
public class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    public CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
