/*
 * Backs the profile edit screen: loadProfile copies the stored session into current, splits the
 * date of birth into year, month and day, snapshots it into saved, fills the view and then
 * requests the country list. As the user edits, onProfileChanged enables saving only while current
 * differs from saved, using compareTo as a count of changed fields. saveProfile posts the fields
 * of saved with authToken and reports every outcome through showSaveResult. attachView must run
 * before loadProfile, and loadProfile before saveProfile, because the view, the token and both
 * snapshots are set only there. bindItem separately posts a follow change and shows the returned
 * following ids.
 */
package app.auth;

import android.view.View;
import android.widget.LinearLayout;

import com.dalvavex.R;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.ApiService;
import app.profile.base.View2;
import app.ranking.view.MediaBinder;
import app.session.UserPreferences;
import app.api.profile.ProfileResponse;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileEditPresenter implements EmailContract, MediaBinder
{
    /**
     * Plain holder of the editable fields; the copy constructor makes the separate snapshot that
     * compareTo checks edits against.
     */
    public class ProfileData implements Comparable<ProfileData>
    {
        public int sportsId;
        public String birthDay;
        public String birthMonth;
        public String birthYear;
        public String city;
        public String country;
        public String dob;
        public String gender;
        public String intro;
        public String name;
        public String state;

        /**
         * Every field is copied, and strings are immutable, so later edits to the source leave
         * this copy unchanged.
         */
        public ProfileData(ProfileData profileData)
        {
            this.sportsId = profileData.sportsId;
            this.name = profileData.name;
            this.birthYear = profileData.birthYear;
            this.birthMonth = profileData.birthMonth;
            this.birthDay = profileData.birthDay;
            this.city = profileData.city;
            this.state = profileData.state;
            this.country = profileData.country;
            this.gender = profileData.gender;
            this.dob = profileData.dob;
            this.intro = profileData.intro;
        }

        public ProfileData() {
        }

        // Counts the fields that differ; 0 means nothing was changed
        @Override
        public int compareTo(ProfileData profileData)
        {
            // A field is checked only when it is non-null on this side, so a null here never
            // counts; sportsId and dob are not compared, and profileData must be non-null.
            // Example: name "Ann" against "Anna", all else equal, gives 1.
            int result = this.country != null && !this.country.equals(profileData.country) ? 1 : 0;
            if (this.name != null)
            {
                result += this.name.equals(profileData.name) ? 0 : 1;
            }
            if (this.intro != null)
            {
                result += this.intro.equals(profileData.intro) ? 0 : 1;
            }
            if (this.state != null)
            {
                result += this.state.equals(profileData.state) ? 0 : 1;
            }
            if (this.city != null)
            {
                result += this.city.equals(profileData.city) ? 0 : 1;
            }
            if (this.gender != null)
            {
                result += this.gender.equals(profileData.gender) ? 0 : 1;
            }
            if (this.birthYear != null)
            {
                result += this.birthYear.equals(profileData.birthYear) ? 0 : 1;
            }
            if (this.birthMonth != null)
            {
                result += this.birthMonth.equals(profileData.birthMonth) ? 0 : 1;
            }
            if (this.birthDay != null)
            {
                return result + (this.birthDay.equals(profileData.birthDay) ? 0 : 1);
            }
            return result;
        }
    }
    /**
     * Taken from the session in loadProfile and sent with each save request.
     */
    public String authToken;
    /**
     * Set by attachView; this class and its callbacks all reach the screen through this field, so
     * it must be attached before any request is sent.
     */
    public ProfileEditView view;
    /**
     * current follows the user's edits; saved is the copy taken in loadProfile, which saveProfile
     * sends and onProfileChanged compares against.
     */
    public ProfileData current,saved;

    public void attachView(final View2 view) {
        // The cast throws ClassCastException for any View2 that is not a ProfileEditView.
        this.view =  (ProfileEditView)view;
    }

    public void saveProfile()
    {
        ApiService client = ApiClient.getRetrofit().create(ApiService.class);
        // Loading is switched on here and cleared in both the response and failure paths.
        view.setLoading(true);
        // The fields of saved, not current, are sent, with sportsId converted to a string.
        client.saveAccountDetails(String.valueOf(saved.sportsId), authToken, saved.city, saved.gender, saved.state, saved.country, saved.birthDay, saved.birthMonth, saved.birthYear, saved.name, saved.intro).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                view.setLoading(false);
                try {
                    // A null body or code throws here and the catch reports the exception message;
                    // both code branches show the server message with show set to true.
                    if (response.body().getCode().equals("200")) {
                        new Gson().toJson(response.body().getData());
                        view.showSaveResult(true, response.body().getMessage(), saved);
                    } else {
                        view.showSaveResult(true, response.body().getMessage(), saved);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    view.showSaveResult(true, e.getMessage(), saved);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                t.printStackTrace();
                view.setLoading(false);
                view.showSaveResult(true, t.getMessage(), saved);
            }
        });
    }

    public void loadProfile(UserPreferences userPreferences)
    {
        this.authToken = userPreferences.authToken;
        this.current = new ProfileData();
        this.current.sportsId = userPreferences.sportsId;
        this.current.country = userPreferences.country;
        this.current.state = userPreferences.state;
        this.current.city = userPreferences.city;
        // Year, month and day are read from the stored date of birth (yyyy-MM-dd); on a parse error the current date is used
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar yearCalendar = Calendar.getInstance();
        int year;
        try {
            // userPreferences.dob must be non-null, since only ParseException is caught; after a
            // failed parse the Calendar still holds the current time.
            yearCalendar.setTime(yearFormat.parse(userPreferences.dob));
            year = yearCalendar.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
            year = yearCalendar.get(Calendar.YEAR);
        }
        // For dob "1990-07-04" this gives birthYear "1990", and the blocks below give birthMonth
        // "7" and birthDay "4".
        this.current.birthYear = String.valueOf(year);
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar monthCalendar = Calendar.getInstance();
        int month;
        try {
            monthCalendar.setTime(monthFormat.parse(userPreferences.dob));
            // Calendar.MONTH counts from zero; birthMonth is 1-based as the date picker stores it.
            month = monthCalendar.get(Calendar.MONTH) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
            month = monthCalendar.get(Calendar.MONTH);
        }
        this.current.birthMonth = String.valueOf(month);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar dayCalendar = Calendar.getInstance();
        int day;
        try {
            dayCalendar.setTime(dayFormat.parse(userPreferences.dob));
            day = dayCalendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
            // the fallback day is today's day of month plus one
            day = dayCalendar.get(Calendar.DAY_OF_MONTH) + 1;
        }
        this.current.birthDay = String.valueOf(day);
        this.current.dob = userPreferences.dob;
        this.current.gender = userPreferences.gender;
        this.current.intro = userPreferences.intro;
        this.current.name = userPreferences.name;
        // Snapshot that onProfileChanged compares current against, so Save starts disabled until
        // something is edited.
        this.saved = new ProfileData(this.current);
        view.setName(userPreferences.name);
        view.setCountry(this.current.country);
        view.setState(this.current.state);
        view.setCity(this.current.city);
        view.setDob(this.current.dob);
        view.setIntro(this.current.intro);
        // show set to false with an empty message clears any earlier save result.
        view.showSaveResult(false, "", this.saved);
        view.setSaveEnabled(false);
        // gender must be non-null. A one-character string hashes to its char code, so 102, 109 and
        // 111 match "f", "m" and "o"; control falls into later cases, and the equals checks let
        // only the matching button be selected. Any other value selects nothing.
        switch (this.current.gender.hashCode()) {
            case 102:
                if (this.current.gender.equals("f")) {
                    view.selectGender(R.id.rdbtnFemale);
                }
            case 109:
                if (this.current.gender.equals("m")) {
                    view.selectGender(R.id.rdbtnMale);
                }
            case 111:
                if (this.current.gender.equals("o")) {
                    view.selectGender(R.id.rdbtnOther);
                }
            default:
        }


        // The country list is requested last; ProfileSportsCallback clears loading and passes the
        // parsed countries to showSports.
        ApiService client = ApiClient.getRetrofit().create(ApiService.class);
        view.setLoading(true);
        client.getCountries("").enqueue(new ProfileSportsCallback(this));
    }

    public void onProfileChanged()
    {
        // Called by the view after each edit to current; any counted difference enables Save, and
        // undoing every change disables it again.
        this.view.setSaveEnabled(this.current.compareTo(this.saved) != 0);
    }

    /**
     * Posts a follow change for user_id; code 200 draws the returned following ids into parent,
     * other codes show the server message, and exceptions are dropped silently. Loading is cleared
     * here but never set.
     */
    @Override
    public void bindItem(final View v, int position, String parentUser, String token, String user_id, String isFollowing, String type, final LinearLayout parent) {
        ApiClient.getRetrofit().create(ApiService.class).addFollowing(parentUser, token, user_id, isFollowing, type).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                view.setLoading(false);
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showTags(response.body().getFollowingIds(), parent);
                    } else {
                        view.showSaveResult(true, response.body().getMessage(), saved);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.setLoading(false);
            }
        });
    }
}
