/*
 * Although it extends Service, all of its work happens in the constructor, which is given a
 * Context. The constructor checks that both the GPS and network providers are on and that
 * fine-location permission is granted. It then registers for GPS updates and seeds latitude and
 * longitude from the last known GPS fix. Callers read canGetLocation and the coordinate getters,
 * can call showSettingsAlert to send the user to location settings, and call stopUpdates to
 * unregister.
 */
package app.helpers;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * This class is to get the current location of the user.
 */
public class LocationService extends Service implements LocationListener {

    public final Context context;

    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    public boolean providersEnabled = false;

    public Location location;
    public double latitude;
    public double longitude;

    public LocationManager locationManager;

    public LocationService(Context context) {
        this.context = context;

        try {
            // LOCATION_SERVICE is the Context constant inherited through Service.
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Both providers must be enabled. If either is off, the same toast is shown and
            // providersEnabled stays false.
            if (!gpsEnabled) {
                Toast.makeText(context, "No Service Provider is available", Toast.LENGTH_SHORT).show();
            } else if (!networkEnabled) {
                Toast.makeText(context, "No Service Provider is available", Toast.LENGTH_SHORT).show();
            } else {
                this.providersEnabled = true;

                if (gpsEnabled) {

                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                        // Without fine permission the helper reports that it cannot get a location
                        // and registers nothing. The coarse-permission result on the line above is
                        // not used.
                        this.providersEnabled = false;
                        return;
                    }
                    // minTime is 1000 * 60 = 60000 ms and minDistance is 10 metres, with this
                    // object as the listener.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 60, 10, this);

                    if (locationManager != null) {
                        // When there is no last known GPS fix this returns null, and latitude and
                        // longitude keep their default of 0.0.
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null){
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the flags keep whatever values they had
            // reached. If requestLocationUpdates throws, for example, providersEnabled is already
            // true.
            e.printStackTrace();
        }
    }

    /**
     * Ends the GPS updates that the constructor asked for, so the listener no longer holds the
     * context. The screen that made this helper calls it when it replaces it or is destroyed.
     */
    public void stopUpdates() {
        locationManager.removeUpdates(this);
    }

    public boolean canGetLocation() {
        // Becomes true only once both providers were found on. The missing-permission branch sets
        // it back to false.
        return this.providersEnabled;
    }

    public double getLatitude(){
        // location is the fix read in the constructor, so this returns that fix's value, or 0.0
        // when there was none.
        if(location != null){
            latitude = location.getLatitude();
        }
        return latitude;
    }

    public double getLongitude(){
        if(location != null){
            longitude = location.getLongitude();
        }
        return longitude;
    }

    /**
     * Fills the builder's parameter object P directly instead of calling its setters. The result
     * is a dialog with a title and a message, where Yes opens the system location-source settings
     * and No cancels.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

        builder.P.mTitle = "GPS is not Enabled!";
        builder.P.mMessage = "Do you want to turn on GPS?";

        DialogInterface.OnClickListener positiveOnClickListener =  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                // Onclick of yes..
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        };

        builder.P.mPositiveButtonText = "Yes";
        builder.P.mPositiveButtonListener = positiveOnClickListener;

        DialogInterface.OnClickListener negativeOnClickListener =  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                dialog.cancel();
            }
        };

        builder.P.mNegativeButtonText = "No";
        builder.P.mNegativeButtonListener = negativeOnClickListener;

        builder.create().show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    /**
     * The listener callbacks do nothing, so the fields keep the values read in the constructor.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
