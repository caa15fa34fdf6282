/*
 * Drives the favourites screens under Robolectric with one signed-in fan and an empty following
 * list. The first test opens players, leagues and teams from the home navigation. It searches the
 * players, follows one and checks the follow on the server. The second test types a league search
 * in two quick steps and checks that the overlapping results list each league only once. Screens
 * are built from the intents the home screen starts, and the tests wait on the data they load.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import com.dalvavex.Activity.FavouriteLeagues.FavouriteLeaguesActivity;
import com.dalvavex.Activity.FavouritePlayers.FavouritePlayerActivity;
import com.dalvavex.Activity.FavouriteScreen.FavouriteActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.R;

import app.api.profile.UserProfile;
import app.testing.Backend;
import app.testing.Accounts;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {
    @Test
    public void searchesTopPlayersAndFollowsOneAndListsLeaguesAndTeams() {
        Backend.start();
        UserProfile me = Fans.create("Kiran");
        Fans.signIn(me).sessionHelper.followingIds = "[]";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_favourites_players));
        FavouritePlayerActivity players = Robolectric.buildActivity(FavouritePlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> Fans.text(players.recyclerView).contains("Lionel Messi")));
        assertTrue(Fans.text(players.recyclerView).contains("Virat Kohli"));
        // The default list holds players only; a team name from the same data is asserted absent.
        assertFalse(Fans.text(players.recyclerView).contains("Mumbai Indians"));

        players.searchInput.setText("mess");
        // The wait is for the non-matching player to drop out, because the matching player was
        // already shown before the search.
        assertTrue(Backend.until(() -> !Fans.text(players.recyclerView).contains("Virat Kohli")));
        assertTrue(Fans.text(players.recyclerView).contains("Lionel Messi"));
        Fans.row(players.recyclerView, "Lionel Messi").findViewById(R.id.ll_search_follow).performClick();
        // followingIds starts as "[]", which is two characters, so a length above 2 means at least
        // one id was added.
        assertTrue(Backend.until(() -> players.dalvaVexApp.sessionHelper.followingIds.length() > 2));
        // After the filter, the first item is the searched player, and its id is used to read the
        // name and follower count back from the server.
        UserProfile messi = Accounts.call(Accounts.api().fetchUser(me.getId(), "", "", players.itemList.get(0).getId(), me.getAuthToken(), "", "")).getUser();
        assertEquals("Lionel Messi", messi.getName());
        assertEquals("1", messi.getFollowersCount());

        // Leagues and teams are opened from the same home activity, each built from the next
        // intent it started.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_favourites_leagues));
        FavouriteLeaguesActivity leagues = Robolectric.buildActivity(FavouriteLeaguesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> Fans.text(leagues.recyclerView).contains("Premier T20 League")));

        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_favourites_teams));
        FavouriteActivity teams = Robolectric.buildActivity(FavouriteActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> Fans.text(teams.findViewById(R.id.rv_fav)).contains("Chennai Super Kings")));
    }

    @Test
    public void aLeagueSearchTypedQuicklyListsEachLeagueOnce() {
        Backend.start();
        Fans.signIn(Fans.create("Meera")).sessionHelper.followingIds = "[]";
        FavouriteLeaguesActivity leagues = Robolectric.buildActivity(FavouriteLeaguesActivity.class).setup().get();
        assertTrue(Backend.until(() -> Fans.text(leagues.recyclerView).contains("Premier T20 League")));

        // setText and then append change the text twice in quick succession, "Pre" and then
        // "Prem", so two searches can overlap.
        leagues.searchInput.setText("Pre");
        leagues.searchInput.append("m");
        assertTrue(Backend.until(() -> leagues.itemList.size() > 0));
        // The wait is expected to end false, with the list never holding more than one league even
        // after both responses arrive.
        assertFalse(Backend.until(() -> leagues.itemList.size() > 1));
        assertEquals("Premier T20 League", leagues.itemList.get(0).getName());
    }
}
