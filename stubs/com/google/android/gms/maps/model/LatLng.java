// Stand-in for Play services maps' LatLng, with the obfuscated field names the code reads
// (a = latitude, l = longitude).
package com.google.android.gms.maps.model;

public class LatLng {
    public final double a;
    public final double l;

    public LatLng(double latitude, double longitude) {
        a = latitude;
        l = longitude;
    }
}
