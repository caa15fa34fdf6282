/*
 * Screen operations driven by the profile edit presenter and its callbacks: field setters filled
 * from the stored session, a loading indicator, the save button state, save results, and lists of
 * countries, states, cities, players and following tags.
 */
package app.auth;

import android.widget.LinearLayout;

import f.h.c.player.Player;
import app.model.location.City;
import app.model.location.Country;
import app.model.location.State;
import app.profile.base.View2;

import java.util.ArrayList;
import java.util.List;

public interface ProfileEditView extends View2
{
    void selectGender(int i);

    void setCity(String city);

    void setCountry(String country);

    void setDob(String dob);

    void setIntro(String intro);

    void setLoading(boolean loading);

    void setName(String name);

    void setSaveEnabled(boolean enabled);

    void setState(String state);

    /**
     * show false hides the result; loadProfile passes false with an empty message.
     */
    void showSaveResult(boolean show, String message, ProfileEditPresenter.ProfileData profileData);

    void showMessages(List<Player> messages);

    void showItems(ArrayList<City> items);

    void showTags(List<String> tagIds,LinearLayout nameTagFrg);

    void showFollowers(ArrayList<State> map);

    void showSports(ArrayList<Country> sports);
}
