/*
 * Lets the user pick a point on a Google map and hands it back to the calling screen as intent
 * extras. The chosen point is held in the latitude and longitude fields. A GPS fix from
 * initLocation, a place picked in the autocomplete search or a dragged marker each overwrite it,
 * and each of these starts a GeocodeTask. That task reverse-geocodes the point off the main thread
 * and fills the address texts, city, country and street fields. The camera moves only when the map
 * is ready and a non-zero point exists, so both onMapReady and initLocation call
 * moveMapToCurrentLocation, and whichever runs last moves it.
 */
package com.dalvavex.Activity.nearby;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.api.ApiClient;
import app.api.ApiService;
import app.helpers.LocationService;
import app.nearby.PlacesInitCallback;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own OnMapReadyCallback. Its public fields hold the state shared by the lifecycle
 * callbacks, the listeners and the inner GeocodeTask, whose background step reads latitude and
 * longitude on a worker thread.
 */
public class NearByMapsActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady stores it; moveMapToCurrentLocation checks for null before touching
     * the camera.
     */
    public GoogleMap map;
    /**
     * Replaced on each initLocation that finds both permissions granted; the previous instance is
     * stopped first, and the current one is stopped in onDestroy.
     */
    public LocationService locationHelper;

    public ImageView mapPin;
    public CardView confirmPinCard;
    /**
     * The chosen point in degrees. Both start at 0, and moveMapToCurrentLocation treats the pair
     * (0, 0) as no point yet.
     */
    public double longitude, latitude;
    public EditText addressField;
    /**
     * zoomLevel 16 is used for every camera move here; screenHeight is the display height in
     * pixels, read in onCreate to place the location button.
     */
    public int zoomLevel=16,screenHeight;
    /**
     * Set only by a GeocodeTask that gets a non-empty result, so they stay null until then and the
     * confirm card can return null extras.
     */
    public String streetAddress,country,city;
    public AutocompleteSupportFragment autocompleteFragment;

    /**
     * Static accessor for the map field; it returns null before onMapReady has run.
     */
    public static GoogleMap getMap(NearByMapsActivity activity) {
        return activity.map;
    }

    /**
     * A RESULT_OK result for request code 100 closes this screen as well, passing RESULT_OK on
     * with an empty intent and no location extras; any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100&&resultCode==RESULT_OK){
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets nothing as the entering animation and slide_out_up as the exiting one, then lets
        // the default back handling close the activity.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_up);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location helper's GPS updates end with the screen.
        if (locationHelper != null) locationHelper.stopUpdates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_maps);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Logs a parameterless nearbymaps event every time the screen is created.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(NearByMapsActivity.this);
        mFirebaseAnalytics.logEvent("nearbymaps", null);
        // Kept in a field because the location button's bottom margin below is a fraction of it.
        screenHeight = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        mapPin = findViewById(R.id.mappin);
        confirmPinCard = findViewById(R.id.confirmpinlay);
        confirmPinCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Coordinates are sent as strings built by concatenation, e.g. 12.9716 becomes
                // "12.9716"; isedit is the literal "0" from this screen.
                Intent i = new Intent();
                i.putExtra("latitude", "" + latitude);
                i.putExtra("longitude", "" + longitude);
                i.putExtra("straddress",streetAddress);
                i.putExtra("city",city);
                i.putExtra("country",country);
                i.putExtra("isedit","0");
                setResult(RESULT_OK,i);
                finish();

            }
        });
        addressField = findViewById(R.id.addresstv);

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady, so map is still null for the rest of onCreate.
        mapFragment.getMapAsync(this);
        View mapView = mapFragment.getView();
        // The button layout is changed only when the fragment view and the looked-up child both
        // exist; otherwise the default placement stays.
        if (mapView != null &&
                mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            // and next place it, on bottom right
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    locationButton.getLayoutParams();
            // position on right bottom
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Right margin is 30 px and bottom margin is 15% of the screen height, e.g. a 1920 px
            // screen gives (int)(1920 * 0.15) = 288 px.
            layoutParams.setMargins(0, 0, 30, (int)(screenHeight*0.15));
        }
        // Starts the GPS lookup, or the permission request when permission is missing.
        initLocation();
        // isLocationEnabled returns true for any mode below 3, including a failed read, and in
        // that case the system location settings screen is opened over this one.
        if (isLocationEnabled()){
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
        ApiService taskService = ApiClient.getRetrofit().create(ApiService.class);
        DalvaVex dalvavex = (DalvaVex) getApplication();
        // Asks the backend for the Places key with the session's sports id and auth token;
        // PlacesInitCallback handles the asynchronous reply with this activity.
        taskService.getGooglePlacesKey(String.valueOf(dalvavex.sessionHelper.sportsId),dalvavex.sessionHelper.authToken).enqueue(new PlacesInitCallback(NearByMapsActivity.this));

        Places.createClient(this);

        // Initialize the AutocompleteSupportFragment.
        autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        // Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME,Place.Field.LAT_LNG, Place.Field.ADDRESS));

        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {


                // A place without coordinates is ignored. Otherwise the search box shows the place
                // address, the point is replaced and the camera jumps there at zoomLevel. The
                // GeocodeTask that follows overwrites the search text again with the geocoder's
                // first address line.
                LatLng latLng = place.getLatLng();
                if (latLng!=null){
                    autocompleteFragment.setText(place.getAddress());
                    latitude = latLng.latitude;
                    longitude = latLng.longitude;
                    CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
                    map.moveCamera(yourLocation);

                    new GeocodeTask().execute();

                }

            }

            // Search errors are dropped, leaving the current point and texts unchanged.
            @Override
            public void onError(Status status) {

            }
        });
        autocompleteFragment.setHint("Search for a building or community");
        EditText autoCompleteEditText = autocompleteFragment.getView().findViewById(R.id.places_autocomplete_search_input);
        // TextView.setTextSize with one argument is in scaled pixels, so this is 14 sp.
        autoCompleteEditText.setTextSize(14);
        autoCompleteEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only when both permissions came back granted; a refusal is not asked again.
        if (requestCode == 201 && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        }
    }

    /**
     * Reads the system location mode, turning a failed read into -1. Returns true for any value
     * below 3, e.g. 0, 2 or -1, and false for 3.
     */
    public boolean isLocationEnabled() {
        int locationMode;

        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Exception e) {
            e.printStackTrace();
            locationMode = -1;
        }

        return locationMode < 3;

    }

    /**
     * Does nothing below API level 23. With both permissions held, it starts a fresh
     * LocationService. If that can get a location, it stores the coordinates, geocodes them and
     * moves the camera; otherwise it shows the helper's settings alert. Missing permissions
     * trigger a request with code 201, and a full grant comes back through
     * onRequestPermissionsResult, which calls this again.
     */
    public final void initLocation() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Stopping the old helper first keeps a replaced instance from leaving its updates
                // running.
                if (locationHelper != null) locationHelper.stopUpdates();
                locationHelper = new LocationService(this);
                if (locationHelper.canGetLocation()) {
                    // The coordinates are read into locals, then copied to the fields that the
                    // geocode task, the camera and the confirm card use.
                    double longitude = locationHelper.getLongitude();
                    double latitude = locationHelper.getLatitude();
                    this.longitude = longitude;
                    this.latitude = latitude;

                    new GeocodeTask().execute();
                    // Has no effect yet if the map is not ready; onMapReady repeats the call.
                    moveMapToCurrentLocation();

                } else
                {
                    locationHelper.showSettingsAlert();
                }
            } else
            {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},201);
            }
        }
    }
    public final void moveMapToCurrentLocation() {


        // Acts only once map is set and the coordinates are not both zero.
        if (map != null && (longitude != 0 || latitude != 0)) {
            // Centres on the stored point at zoomLevel, which is 16 unless changed.
            CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel);
            map.moveCamera(yourLocation);
            // A new drag listener is set on every call, replacing the previous one.
            map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {

                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    // When a marker is dropped, its position becomes the chosen point and is
                    // geocoded; the camera itself is not moved.
                    LatLng position = marker.getPosition();
                    if (position!=null){
                        latitude = position.latitude;
                        longitude = position.longitude;
                        new GeocodeTask().execute();

                    }

                }

                @Override
                public void onMarkerDrag(Marker marker) {

                }
            });

            map.getUiSettings().a(false);
            map.a(new GoogleMap.a() {});
            map.a(new GoogleMap.b_2() {});
            map.a(new GoogleMap.c_2() {});


        }

    }
    /**
     * True while the pin shows its raised animation; animatePin compares against it so that each
     * direction plays only on a change.
     */
    public boolean pinRaised = false;
    /**
     * Plays down_animation on the given view.
     */
    public void scaleView2(View v) {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.down_animation);
        anim.setFillAfter(true); // Needed to keep the result of the animation
        v.startAnimation(anim);
    }
    /**
     * Plays up_down on the given view.
     */
    public void scaleViewUp(View v) {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.up_down);
        anim.setFillAfter(true); // Needed to keep the result of the animation
        v.startAnimation(anim);
    }
    /**
     * Raises the pin when up is true and it is lowered, and lowers it when up is false and it is
     * raised. Repeated calls in the same direction do nothing, e.g. up, up, down plays two
     * animations.
     */
    public static void animatePin(NearByMapsActivity mapActivity, final boolean up){
        if (up){
            if (!mapActivity.pinRaised){
                mapActivity.pinRaised=true;
                mapActivity.scaleViewUp(mapActivity.mapPin);
            }
        }else{
            if (mapActivity.pinRaised){
                mapActivity.pinRaised=false;
                mapActivity.scaleView2(mapActivity.mapPin);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // setMyLocationEnabled requires location permission, so the my-location layer is turned on
        // only when both permissions are granted.
        if (ContextCompat.checkSelfPermission(NearByMapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(NearByMapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            map.setMyLocationEnabled(true);

        }
        map.getUiSettings().a(false);
        // Moves the camera if initLocation has already stored a point.
        moveMapToCurrentLocation();

    }

    /**
     * Runs getAddressFromLocation on a background thread and applies its first result on the main
     * thread. The coordinate fields are read when the background step runs, not when execute is
     * called.
     */
    public class GeocodeTask extends AsyncTask<Void, Void, List<Address>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<Address> doInBackground(Void... params) {
            return getAddressFromLocation(latitude, longitude);

        }

        @Override
        public void onPostExecute(List<Address> addressesList) {
            super.onPostExecute(addressesList);
            // A null list (geocoder failure) or an empty one leaves the address fields and texts
            // as they were.
            if (addressesList != null && addressesList.size() > 0) {
                Address address = addressesList.get(0);
                String addressLine = address.getAddressLine(0);
                // Verbose log under tag IGA of the first address's parts, one per line.
                Log.v("IGA", "Address" + address.getAddressLine(0)+"\n"+
                        address.getCountryName()+"\n"+
                        address.getCountryCode()+"\n"+
                        address.getAdminArea()+"\n"+
                        address.getPostalCode()+"\n"+
                        address.getSubAdminArea()+"\n"+
                        address.getLocality()+"\n"+
                        address.getSubThoroughfare()
                );
                // The plain address field and the search box both show the first address line, and
                // streetAddress gets the same line.
                addressField.setText(addressLine);
                autocompleteFragment.setText(addressLine);
                city = address.getLocality();
                country = address.getCountryName();
                streetAddress = address.getAddressLine(0);

            }

        }
    }
    /**
     * Asks the platform Geocoder for at most one address in the default locale. Returns the
     * geocoder's list, which may be empty, or null after an IOException, whose message is shown as
     * a toast.
     */
    public List<Address> getAddressFromLocation(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(NearByMapsActivity.this, Locale.getDefault());
        List<Address> addressList=null;
        try {
            addressList = geocoder.getFromLocation(latitude, longitude, 1);

        } catch (IOException e) {
            e.printStackTrace();
            final String message = e.getMessage();
            // Called from a background task, so the toast has to go to the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NearByMapsActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return addressList;
    }

}
