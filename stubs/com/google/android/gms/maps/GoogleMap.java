// Stand-in for Play services maps' GoogleMap. The renderer is not rebuilt: the map draws nothing; it
// keeps the last camera update, the my-location flag and the listeners it is given (nested a, b_2,
// c_2: listener types the code sets without methods, so which of the map's listeners they are is not
// shown, and they keep the obfuscated names; OnMarkerDragListener is named).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public class GoogleMap {
    public CameraUpdate camera;
    public boolean myLocationEnabled;
    /**
     * Stored but never called, since this map has no markers to drag.
     */
    public OnMarkerDragListener markerDragListener;
    private final UiSettings uiSettings = new UiSettings();

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /**
     * Stores the flag without the location-permission check that makes the SDK throw a
     * SecurityException.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void a(a listener) {
    }

    public void a(b_2 listener) {
    }

    public void a(c_2 listener) {
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public interface a {
    }

    public interface b_2 {
    }

    public interface c_2 {
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDrag(Marker marker);
    }
}
