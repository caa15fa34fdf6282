/*
 * Lists users near a chosen point in pages, acting as NearByView for NearByPresenter. onCreate
 * builds the presenter and views, then fetchCurrentLocation checks location permissions, reads a
 * position from LocationService, starts a background reverse geocode for the address label and
 * requests page 1. The map picker returns another point through onActivityResult, which reloads
 * from page 1. XRecyclerView's pull-to-refresh and load-more call loadNearbyPlaces with the
 * current page, and showNearby replaces or appends to users, the list the adapter shows. latitude
 * and longitude are strings shared by all these requests; a new presenter is made on each resume
 * and the current one is detached on destroy.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.common.text.builder.StringUtils;
import app.ui.adapter.NearByAdapter;
import app.base2.BaseActivity;
import app.nearby.NearByPresenter;
import app.nearby.NearByView;
import app.helpers.LocationService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NearByActivity extends BaseActivity implements NearByView, View.OnClickListener {

    /**
     * Written into the toolbar only when non-empty, and passed to the adapter with every update.
     */
    public String title = "";
    public DalvaVex app;
    public GridLayoutManager layoutManager;
    /**
     * Last page requested; reset to 1 for a new place or a refresh, raised by one per load-more.
     */
    public int page = 1;


    /**
     * Decimal strings set from LocationService or from the map picker's extras, and sent with
     * every request.
     */
    public String latitude, longitude;
    /**
     * Backing list shown by the adapter; fetchedUsers holds the last batch received.
     */
    public List<NearByModel> users;
    public List<NearByModel> fetchedUsers;

    /**
     * Replaced on each location fetch after the previous instance's updates are stopped.
     */
    public LocationService locationHelper;

    public ProgressBar progressBar;
    public ImageView mapPicker;
    public XRecyclerView recyclerView;
    public NearByAdapter adapter;
    public TextView locationText, noDataText, titleText;

    public NearByPresenter presenter;
    public LinearLayout finishLayout;


    /**
     * Does nothing below API 23. Without both location permissions it asks for them and returns,
     * and the grant path in onRequestPermissionsResult calls back here. With a usable location it
     * stores the coordinates, starts geocoding and requests the first batch.
     */
    public final void fetchCurrentLocation() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Request code 201 is the one onRequestPermissionsResult checks.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 201);

                return;
            }

            if (locationHelper != null) locationHelper.stopUpdates();
            locationHelper = new LocationService(NearByActivity.this);

            if (locationHelper.canGetLocation()) {
                double lng = locationHelper.getLongitude();
                latitude = String.valueOf(locationHelper.getLatitude());
                longitude = String.valueOf(lng);

                boolean addressInput = !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude);
                if (addressInput) {
                    // Geocoding runs in the background, and the user request below is sent without
                    // waiting for it.
                    new ReverseGeocodeTask().execute();
                }

                requestNearbyUsers();

            } else {

                // No request is sent when the location is unavailable; only the settings prompt is
                // shown.
                locationHelper.showSettingsAlert();
            }
        }
    }

    /**
     * Asks for at most one address. Returns null when the Geocoder throws IOException, whose
     * message is shown on the UI thread.
     */
    public List<Address> reverseGeocode(double latitude, double longitude) {
        Geocoder coder = new Geocoder(this, Locale.getDefault());
        List<Address> result = null;

        try {
            result = coder.getFromLocation(latitude, longitude, 1);


        } catch (IOException ex) {
            ex.printStackTrace();
            final String message = ex.getMessage();
            // Called from a background task, so the toast has to go to the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NearByActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

        return result;
    }

    /**
     * doInBackground parses the latitude and longitude fields as they are when it runs.
     * onPostExecute, on the UI thread, puts the first address line in locationText when at least
     * one address came back.
     */
    public class ReverseGeocodeTask extends AsyncTask<Void, Void, List<Address>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<Address> doInBackground(Void... params) {
            List<Address> addresses = reverseGeocode(
                    Double.parseDouble(latitude), Double.parseDouble(longitude));
            return addresses;
        }

        @Override
        public void onPostExecute(List<Address> addresses) {
            super.onPostExecute(addresses);


            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                String addressText = StringUtils.joinToBuilder(StringUtils.joinToBuilder(StringUtils.joinToBuilder(StringUtils.joinToBuilder(StringUtils.joinToBuilder(StringUtils.joinToBuilder(StringUtils.joinToBuilder(address.getAddressLine(0), "\n").append(address.getCountryName()).toString(), "\n").append(address.getCountryCode()).toString(), "\n").append(address.getAdminArea()).toString(), "\n").append(address.getPostalCode()).toString(), "\n").append(address.getSubAdminArea()).toString(), "\n").append(address.getLocality()).toString(), "\n").append(address.getSubThoroughfare()).toString();


                Log.v("IGA", "Address" + addressText);
                locationText.setText(address.getAddressLine(0));
            }
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void showEmpty() {
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 is the map picker's result, carrying "latitude", "longitude" and the display
        // address "straddress".
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            String address = data.getStringExtra("straddress");
            locationText.setText(address);
            // A new presenter is made here, as on every resume.
            initPresenter();
            // requestNearbyUsers below calls submitForm again with the same values before loading
            // the page.
            presenter.submitForm(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, latitude, longitude);
            // The new place is listed from its first page.
            page = 1;
            requestNearbyUsers();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the home bottom navigation to its first item when HomeActivity.instance is set.
        finish();
        if (HomeActivity.instance != null) {
            HomeActivity.instance.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
            HomeActivity.instance.bottomNavigation.getMenu().getItem(0).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish_activity:
                presenter.view.showEmpty();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lists are created before initViews because the adapter is built with users, and the
        // presenter before both because the adapter and the location flow use it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_near_by);

        app = (DalvaVex) getApplication();

        fetchedUsers = new ArrayList<>();
        users = new ArrayList<>();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = null;
        firebaseAnalytics.logEvent("nearby", bundle);

        initPresenter();
        initViews();
        fetchCurrentLocation();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only when both permissions came back granted; a refusal is not asked again.
        if (requestCode == 201 && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            fetchCurrentLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.view = null;
        // The location helper's GPS updates end with the screen.
        if (locationHelper != null) locationHelper.stopUpdates();
    }


    /**
     * Sends the location and then asks for the current page as a string, e.g. page 1 goes as "1".
     * When offline, only a toast is shown.
     */
    public final void requestNearbyUsers() {
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            presenter.submitForm(String.valueOf(app.sessionHelper.sportsId),
                    app.sessionHelper.authToken,
                    latitude, longitude);
            presenter.loadNearbyPlaces(page + "", String.valueOf(app.sessionHelper.sportsId)
                    , app.sessionHelper.authToken, latitude, longitude);
        } else {
            Toast.makeText(NearByActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void initPresenter() {
        presenter = new NearByPresenter(this);
    }

    public void initViews() {
        locationText = (TextView) findViewById(R.id.locationname);
        noDataText = (TextView) findViewById(R.id.nodata);
        titleText = (TextView) findViewById(R.id.tv_tool_tital);
        if (!title.equalsIgnoreCase("")) {
            titleText.setText(title);
        }
        AutoCompleteTextView suburbLookUp = (AutoCompleteTextView) findViewById(R.id.followers_search);
        progressBar = (ProgressBar) findViewById(R.id.progress_followers);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_followers);
        // One-column vertical grid, so users appear as a single list.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NearByAdapter(this, users, title, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Empties the list at once and asks for page 1, which showNearby then treats as a
                // replacement.
                if (DalvaVex.isNetworkAvailable(NearByActivity.this)) {
                    users.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    presenter.loadNearbyPlaces(page + "", String.valueOf(app.sessionHelper.sportsId)
                            , app.sessionHelper.authToken, latitude, longitude);
                } else {
                    Toast.makeText(NearByActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                    if (DalvaVex.isNetworkAvailable(NearByActivity.this)) {
                        // Raised before the request; showNearby appends the batch when it arrives.
                        page++;
                        recyclerView.setLoadingMoreEnabled(true);
                        presenter.loadNearbyPlaces(page + "", String.valueOf(app.sessionHelper.sportsId)
                                , app.sessionHelper.authToken, latitude, longitude);
                    } else {
                        // Offline ends the load-more indicator without changing page.
                        recyclerView.loadMoreComplete();
                        Toast.makeText(NearByActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }

            }
        });
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        mapPicker = (ImageView) findViewById(R.id.mappicker);
        mapPicker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent mileStoneIntent = new Intent(NearByActivity.this, NearByMapsActivity.class);
                // Request code 101 matches the branch in onActivityResult that reads the picked
                // point.
                startActivityForResult(mileStoneIntent, 101);

            }
        });

        findViewById(R.id.curentlocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the whole permission, location and request sequence again.
                retryLocation(NearByActivity.this);
            }
        });
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // Ends both list indicators before showing the message, so further pulls and load-mores
        // can start.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNearby(String page, List<NearByModel> users) {
        hideProgress();
        noDataText.setVisibility(View.GONE);
        if (users != null && users.size() > 0) {
            this.fetchedUsers = users;
            adapter.notifyDataSetChanged();
            if (Integer.parseInt(page) == 1) {
                this.users.clear();
                this.users.addAll(fetchedUsers);
                recyclerView.refreshComplete();
            } else {
                this.users.addAll(fetchedUsers);
                recyclerView.loadMoreComplete();
            }
            // Gives the adapter the whole accumulated list along with the title.
            adapter.updateItems(this.users, title);
        } else {
            // An empty or null batch ends the refresh or load-more and shows the no-data text. It
            // leaves the existing rows, except that an empty first page (a new place) clears them.
            if (Integer.parseInt(page) == 1) {
                this.users.clear();
                adapter.updateItems(this.users, title);
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No Near by user found");
        }
    }

    @Override
    public void showOptions(List<String> parts, LinearLayout progress) {
        app.sessionHelper.followingIds = StringUtils.joinList(parts);
        app.sessionHelper.save(this);
        progress.setVisibility(View.GONE);
    }

    /**
     * Static entry that re-runs fetchCurrentLocation on the given screen; the current-location
     * button uses it.
     */
    public static void retryLocation(NearByActivity activity) {
        activity.fetchCurrentLocation();
    }

}
