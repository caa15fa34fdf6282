/*
 * Checks the nearby screen and its map picker under Robolectric. Fans are given stored coordinates
 * through the API, a GPS fix is simulated, and the nearby list is checked for who is shown around
 * the device or around a place picked on the map. deviceAt grants the location permissions and
 * feeds a fix to the shadow LocationManager before a screen starts. pick runs the map screen's
 * pick flow and returns its result intent to the nearby screen. Further tests cover paging and its
 * end, a negative longitude, a refused permission, and the release of GPS listeners on destroy.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.nearby.NearByActivity;
import com.dalvavex.Activity.nearby.NearByMapsActivity;
import com.dalvavex.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;

import app.api.profile.UserProfile;
import app.testing.Backend;
import app.testing.Accounts;
import app.testing.Fans;
import server.BackendServer;
import server.Sent;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NearByJobTest {

    /** The device is at lat/lng, as its GPS reports it. */
    static void deviceAt(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted and both providers are enabled, so a fix is
        // available whichever of them a screen checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The fix is stamped with the current time before simulateLocation reports it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Opens the map screen from the nearby screen's map button, picks the place and hands the pick back. */
    static void pick(NearByActivity nearBy, String name, double lat, double lng) {
        nearBy.findViewById(R.id.mappicker).performClick();
        // The map screen is built from the intent nearBy started for a result. That same intent is
        // passed to receiveResult so that the result matches the request.
        Intent pick = shadowOf(nearBy).getNextStartedActivityForResult().intent;
        NearByMapsActivity maps = Robolectric.buildActivity(NearByMapsActivity.class, pick).setup().get();
        // Places must be initialized before the autocomplete fragment can take a selection.
        assertTrue(Backend.until(Places::isInitialized));
        maps.autocompleteFragment.select(new Place(name, new LatLng(lat, lng)));
        // Confirming sets the map screen's result intent, which carries the picked place back to
        // nearBy.
        maps.confirmPinCard.performClick();
        shadowOf(nearBy).receiveResult(pick, Activity.RESULT_OK, shadowOf(maps).getResultIntent());
    }

    @Test
    public void findsFansNearTheDeviceAndNearAPickedPlaceAndFollowsOne() {
        Backend.start();
        UserProfile mumbai = Fans.create("Ravi Mumbai"), pune = Fans.create("Meera Pune"), me = Fans.create("Asha");
        Accounts.call(Accounts.api().addUserLocation(mumbai.getId(), mumbai.getAuthToken(), "19.0760", "72.8777"));
        // Ravi is stored at 19.0760, 72.8777 and Meera at 18.5204, 73.8567. The device below, at
        // 19.0800, 72.8800, is about 0.004 degrees from Ravi but 0.56 of latitude and 0.98 of
        // longitude from Meera, so only Ravi should be listed at first.
        Accounts.call(Accounts.api().addUserLocation(pune.getId(), pune.getAuthToken(), "18.5204", "73.8567"));
        // The user already follows the Mumbai fan; the following list is given as a JSON array of
        // ids.
        Fans.signIn(me).sessionHelper.followingIds = "[\"" + mumbai.getId() + "\"]";
        deviceAt(19.0800, 72.8800);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.near_by));
        NearByActivity nearBy = Robolectric.buildActivity(NearByActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> Fans.text(nearBy.recyclerView).contains("Ravi Mumbai")));
        assertFalse(Fans.text(nearBy.recyclerView).contains("Meera Pune"));

        // Pick Pune on the map screen and search around it.
        nearBy.findViewById(R.id.mappicker).performClick();
        Intent pick = shadowOf(nearBy).getNextStartedActivityForResult().intent;
        NearByMapsActivity maps = Robolectric.buildActivity(NearByMapsActivity.class, pick).setup().get();
        assertTrue(Backend.until(Places::isInitialized));
        maps.autocompleteFragment.select(new Place("Pune", new LatLng(18.5204, 73.8567)));
        maps.confirmPinCard.performClick();
        shadowOf(nearBy).receiveResult(pick, Activity.RESULT_OK, shadowOf(maps).getResultIntent());
        // After the pick, the list is searched around Pune: Meera shows up and Ravi is gone.
        assertTrue(Backend.until(() -> Fans.text(nearBy.recyclerView).contains("Meera Pune")));
        assertFalse(Fans.text(nearBy.recyclerView).contains("Ravi Mumbai"));

        // Following Meera from her row must reach both the session's following ids and the server,
        // where her follower count becomes "1".
        Fans.row(nearBy.recyclerView, "Meera Pune").findViewById(R.id.ll__followers_follow).performClick();
        assertTrue(Backend.until(() -> nearBy.app.sessionHelper.followingIds.contains(pune.getId())));
        UserProfile seen = Accounts.call(Accounts.api().fetchUser(me.getId(), "", "", pune.getId(), me.getAuthToken(), "", "")).getUser();
        assertEquals("1", seen.getFollowersCount());
    }

    @Test
    public void theMapGoesToADeviceWestOfGreenwichAndTakesADraggedPin() {
        Backend.start();
        Fans.signIn(Fans.create("Nora York"));
        // The device's longitude is negative, and the camera target must keep -74.0060 to within
        // 1e-9, so the sign survives the trip to the map.
        deviceAt(40.7128, -74.0060);
        NearByMapsActivity maps = Robolectric.buildActivity(NearByMapsActivity.class).setup().get();
        assertTrue(Backend.until(() -> maps.map != null && maps.map.camera != null)); // moved to the device
        assertEquals(-74.0060, maps.map.camera.target.longitude, 1e-9);
        // Dragging the pin replaces the point to be confirmed; the result must carry the dragged
        // longitude as the string "-73.9352".
        maps.map.markerDragListener.onMarkerDragEnd(new Marker(new LatLng(40.7306, -73.9352))); // the pin dragged across the river
        maps.confirmPinCard.performClick();
        assertEquals("-73.9352", shadowOf(maps).getResultIntent().getStringExtra("longitude"));
    }

    @Test
    public void anEmptyPageEndsTheLoadMoreAndANewPlaceListsFromItsFirstPage() {
        BackendServer server = Backend.start();
        // Eleven fans share one spot: one more than the ten the first page is expected to hold, so
        // page 2 has one fan and page 3 none.
        for (int i = 1; i <= 11; i++) {
            UserProfile fan = Fans.create("Chennai Fan " + i);
            Accounts.call(Accounts.api().addUserLocation(fan.getId(), fan.getAuthToken(), "13.0827", "80.2707"));
        }
        UserProfile kolkata = Fans.create("Kolkata Fan");
        Accounts.call(Accounts.api().addUserLocation(kolkata.getId(), kolkata.getAuthToken(), "22.5726", "88.3639"));
        Fans.signIn(Fans.create("Vijay"));
        deviceAt(13.0800, 80.2700);
        // asked gathers one map of parameters per account/get_near_user request; the test counts
        // these and reads their page value.
        List<Map<String, String>> asked = Sent.to(server, "account/get_near_user");
        NearByActivity nearBy = Robolectric.buildActivity(NearByActivity.class).setup().get();
        assertTrue(Backend.until(() -> nearBy.users.size() == 10));
        // 1 << 20 is 1048576 pixels, far past the end of any list here, so each such scroll
        // reaches the bottom.
        nearBy.recyclerView.scrollTo(0, 1 << 20); // page 2: the eleventh fan
        assertTrue(Backend.until(() -> nearBy.users.size() == 11));
        nearBy.recyclerView.scrollTo(0, 1 << 20); // page 3: nobody more
        assertTrue(Backend.until(() -> nearBy.noDataText.getVisibility() == View.VISIBLE));
        // Scrolling back to the top and down again must send a fourth request, for page "4",
        // showing that the empty third page did not leave the list stuck loading.
        nearBy.recyclerView.scrollTo(0, 0);
        nearBy.recyclerView.scrollTo(0, 1 << 20); // the list is no longer stuck loading: it asks again
        assertTrue(Backend.until(() -> asked.size() == 4));
        assertEquals("4", asked.get(3).get("page"));

        // A new place must restart the listing from its first page: only the Kolkata fan shows,
        // and none of the Chennai fans.
        pick(nearBy, "Kolkata", 22.5726, 88.3639);
        assertTrue(Backend.until(() -> Fans.text(nearBy.recyclerView).contains("Kolkata Fan")));
        assertFalse(Fans.text(nearBy.recyclerView).contains("Chennai Fan"));
        pick(nearBy, "Hyderabad", 17.3850, 78.4867); // nobody there: the old place's rows go
        assertTrue(Backend.until(() -> !Fans.text(nearBy.recyclerView).contains("Kolkata Fan")));
    }

    @Test
    public void aRefusedLocationPermissionIsNotAskedForAgainAtOnce() {
        Backend.start();
        Fans.signIn(Fans.create("Lena"));
        // deviceAt is not called here, so no location permission is granted and both screens are
        // expected to ask for it on setup.
        Activity nearBy = Robolectric.buildActivity(NearByActivity.class).setup().get();
        Activity maps = Robolectric.buildActivity(NearByMapsActivity.class).setup().get();
        assertTrue(Backend.until(Places::isInitialized));
        for (Activity screen : new Activity[]{nearBy, maps}) {
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            // Each screen must ask with request code 201. After both permissions are denied, the
            // last request must still be the very same object, meaning that the denial started no
            // new request.
            assertEquals(201, asked.requestCode);
            screen.onRequestPermissionsResult(201, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            // The screen's class name is the failure message, so a failure tells which of the two
            // screens asked again.
            assertSame(screen.getClass().getSimpleName(), asked, shadowOf(screen).getLastRequestedPermission());
        }
    }

    @Test
    public void theScreensStopTheirGpsUpdatesWhenClosed() {
        Backend.start();
        Fans.signIn(Fans.create("Omar"));
        deviceAt(28.6139, 77.2090);
        // Offline, so the nearby screen sends nothing that could answer after it is closed.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the connectivity manager reports is marked as disconnected.
        for (NetworkInfo n : connectivity.getAllNetworkInfo()) shadowOf(n).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        ActivityController<NearByActivity> nearBy = Robolectric.buildActivity(NearByActivity.class).setup();
        // The current-location button reads the location again, so the shadow records the
        // listeners this adds.
        nearBy.get().findViewById(R.id.curentlocation).performClick(); // the location is read again
        ActivityController<NearByMapsActivity> maps = Robolectric.buildActivity(NearByMapsActivity.class).setup();
        assertTrue(Backend.until(Places::isInitialized));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Listeners must be registered while the screens are alive, and none may remain once both
        // are destroyed; List.of() is equal to any empty list of listeners.
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        nearBy.destroy();
        maps.destroy();
        assertEquals(List.of(), shadowOf(lm).getLocationUpdateListeners());
    }
}
