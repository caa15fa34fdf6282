// Stand-in for the Places SDK's Place. No search service is here, so a Place exists only when a
// test makes one.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    private final String address;
    private final LatLng latLng;

    public Place(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public enum Field {
        /**
         * Only four of the SDK's fields are defined here.
         */
        ID, NAME, LAT_LNG, ADDRESS
    }
}
