// Stand-in for Play services maps' Marker. The map renderer is not rebuilt, so markers exist only
// when a test makes one.
package com.google.android.gms.maps.model;

public class Marker {
    /**
     * Fixed when the marker is made, since there is no setPosition as on the SDK's marker.
     */
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
