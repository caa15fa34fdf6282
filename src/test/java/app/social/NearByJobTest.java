/*
 * Drives the nearby-fans feature end to end under Robolectric against the test backend. The
 * deviceAt helper fakes a GPS fix with location permissions granted. The first test stores two
 * fans at fixed coordinates and opens the nearby list from the home menu, where only the fan close
 * to the device appears. It then swaps the search centre for a place picked on the map screen,
 * which comes back as an activity result, and follows the fan found there. The second test checks
 * that the map centres on a device with a negative longitude and returns a dragged pin's longitude
 * as a string extra.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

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

@RunWith(RobolectricTestRunner.class)
public class NearByJobTest {

    /** The device is at lat/lng, as its GPS reports it. */
    static void deviceAt(double lat, double lng) {
        // Grants both fine and coarse permissions and enables both the GPS and network providers,
        // then posts a single GPS fix; nothing else about the device's position is set.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix carries the current wall-clock time rather than zero.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    @Test
    public void findsFansNearTheDeviceAndNearAPickedPlaceAndFollowsOne() {
        Backend.start();
        UserProfile mumbai = Fans.create("Ravi Mumbai"), pune = Fans.create("Meera Pune"), me = Fans.create("Asha");
        // Coordinates go to the API as strings. From the device fix set below, the Mumbai fan is
        // about half a kilometre away (0.004° of latitude, 0.0023° of longitude) and the Pune fan
        // roughly 120 km away (0.56° and 0.98°), so only the first should count as nearby.
        Accounts.call(Accounts.api().addUserLocation(mumbai.getId(), mumbai.getAuthToken(), "19.0760", "72.8777"));
        Accounts.call(Accounts.api().addUserLocation(pune.getId(), pune.getAuthToken(), "18.5204", "73.8567"));
        // followingIds is a JSON-array string holding only the Mumbai fan's id, so the session
        // starts out already following that fan; the later follow check waits for the Pune id to
        // appear in this same string.
        Fans.signIn(me).sessionHelper.followingIds = "[\"" + mumbai.getId() + "\"]";
        deviceAt(19.0800, 72.8800);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.near_by));
        // The screen is built from the intent that home actually started, so any extras home put
        // on it reach the nearby screen.
        NearByActivity nearBy = Robolectric.buildActivity(NearByActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The list fills asynchronously, so the test waits for the nearby fan before checking that
        // the distant one is absent.
        assertTrue(Backend.until(() -> Fans.text(nearBy.recyclerView).contains("Ravi Mumbai")));
        assertFalse(Fans.text(nearBy.recyclerView).contains("Meera Pune"));

        // Pick Pune on the map screen and search around it.
        nearBy.findViewById(R.id.mappicker).performClick();
        // The map screen is started for a result, and this same intent is handed back in
        // receiveResult below so the result is matched to the request.
        Intent pick = shadowOf(nearBy).getNextStartedActivityForResult().intent;
        NearByMapsActivity maps = Robolectric.buildActivity(NearByMapsActivity.class, pick).setup().get();
        // Places must be initialised before a selection is made in the autocomplete fragment.
        assertTrue(Backend.until(Places::isInitialized));
        maps.autocompleteFragment.select(new Place("Pune", new LatLng(18.5204, 73.8567)));
        maps.confirmPinCard.performClick();
        // The map screen's result intent is fed back to the nearby screen, which then searches
        // around Pune, so the Mumbai fan, about 120 km away, drops out of the list.
        shadowOf(nearBy).receiveResult(pick, Activity.RESULT_OK, shadowOf(maps).getResultIntent());
        assertTrue(Backend.until(() -> Fans.text(nearBy.recyclerView).contains("Meera Pune")));
        assertFalse(Fans.text(nearBy.recyclerView).contains("Ravi Mumbai"));

        Fans.row(nearBy.recyclerView, "Meera Pune").findViewById(R.id.ll__followers_follow).performClick();
        assertTrue(Backend.until(() -> nearBy.app.sessionHelper.followingIds.contains(pune.getId())));
        // Fetching the Pune fan's profile as the signed-in user shows the follow reached the
        // backend; the followers count comes back as the string "1".
        UserProfile seen = Accounts.call(Accounts.api().fetchUser(me.getId(), "", "", pune.getId(), me.getAuthToken(), "", "")).getUser();
        assertEquals("1", seen.getFollowersCount());
    }

    @Test
    public void theMapGoesToADeviceWestOfGreenwichAndTakesADraggedPin() {
        Backend.start();
        Fans.signIn(Fans.create("Nora York"));
        deviceAt(40.7128, -74.0060);
        NearByMapsActivity maps = Robolectric.buildActivity(NearByMapsActivity.class).setup().get();
        // The camera is null until the map has moved to the device, so the test waits for both the
        // map and its camera.
        assertTrue(Backend.until(() -> maps.map != null && maps.map.camera != null)); // moved to the device
        // A sign lost anywhere on the way would show up here, since the device sits west of
        // Greenwich; the tolerance is 1e-9.
        assertEquals(-74.0060, maps.map.camera.target.longitude, 1e-9);
        // Only the drag end is simulated, with a marker at the new position; the confirmed result
        // below must carry this dragged longitude, "-73.9352", rather than the device's.
        maps.map.markerDragListener.onMarkerDragEnd(new Marker(new LatLng(40.7306, -73.9352))); // the pin dragged across the river
        maps.confirmPinCard.performClick();
        assertEquals("-73.9352", shadowOf(maps).getResultIntent().getStringExtra("longitude"));
    }
}
