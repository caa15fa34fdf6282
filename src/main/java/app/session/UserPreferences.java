/*
 * Holds one snapshot of the session: the constructor reads each field from shared preferences with
 * a default, and changes to the fields persist only when save is called. save writes every field
 * back and always stores the logged-out flag as false, while clear blanks most fields and stores
 * it as true. Key strings must match across the constructor, save and clear, since a key spelled
 * differently in one place reads back as its default. An instance does not see writes made through
 * another instance until it is recreated.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * In-memory copy of the user's session. It is loaded from and written to the "DalvavexUserData"
 * preferences file; mode 0 is MODE_PRIVATE.
 */
public class UserPreferences
{
    public String address;
    public String authToken;
    public String autoplayVideo;
    public String city;
    public String country;
    public String createdAt;
    /**
     * Read by ProfileEditPresenter as yyyy-MM-dd text and split into year, month and day.
     */
    public String dob;
    public String email;
    public String followingIds;
    public String gcmRegistrationId;
    public String gender;
    public String guest;
    /**
     * intro has no preset value, so it stays null when the "intro" key is absent.
     */
    public String intro;
    public String lastName;
    public String zipCode;
    public String height;
    public String weight;
    public boolean socialLogin;
    /**
     * Read with a default of true, so a device with no stored session counts as logged out.
     */
    public boolean loggedOut;
    public String mobileNumber;
    public String name;
    public int notificationsCount;
    public String notificationClick;
    public String password;
    public String profilePic;
    public int sportsId;
    public String state;
    public String userType;
    public String username;
    public String verified;

    public UserPreferences(Context context)
    {
        // These six are preset to empty strings because they are passed below as the getString
        // defaults.
        followingIds = "";
        userType = "";
        guest = "";
        verified = "";
         notificationClick = "";
        autoplayVideo = "";
        SharedPreferences pref = context.getSharedPreferences("DalvavexUserData", 0);
        // 0 when absent; ProfileEditPresenter sends it as text in save requests.
        sportsId = pref.getInt("UserSportsId", 0);
               gcmRegistrationId = pref.getString("GCMSportsRegistrationId", "");
        // Empty when absent; ProfileEditPresenter passes it with each save request.
        authToken = pref.getString("UserSportsAuthToken", "");
        name = pref.getString("UserSportsName", "");
        username = pref.getString("UserSportsUsername", "");
        email = pref.getString("UserSportsEmail", "");
        mobileNumber = pref.getString("UserSportsMobileNumber", "");
        createdAt = pref.getString("UserSportsCreated", "");
        password = pref.getString("UserSportsPassword", "");
        address = pref.getString("UserSportaddress", "");
        city = pref.getString("UserSportcity", "");
        state = pref.getString("UserSportstate", "");
        country = pref.getString("UserSportCountry", "");
        gender = pref.getString("UserSportgender", "");
        profilePic = pref.getString("profile_pic", "");
        dob = pref.getString("UserSportDob", "");
        lastName = pref.getString("UserSportLastName", "");
        zipCode = pref.getString("UserSportZipCode", "");
        height = pref.getString("UserSportHeight", "");
        weight = pref.getString("UserSportWeight", "");
        socialLogin = pref.getBoolean("UserSportSocialLogin", false);
          // Defaults are the presets above, so a missing key leaves an empty string, except for
          // intro.
          followingIds = pref.getString("following_ids",this.followingIds);
        userType = pref.getString("user_type",this.userType);
        guest = pref.getString("is_guest",this.guest);
        verified = pref.getString("is_verified",this.verified);
        intro = pref.getString("intro",this.intro);
        notificationClick = pref.getString("notificationClick",this.notificationClick);
        autoplayVideo = pref.getString("autoplay_video",this.autoplayVideo);
                loggedOut = pref.getBoolean("UserSportLogedOut", true);
        notificationsCount = pref.getInt("UserSportNotificationsCount", 0);
    }

    /**
     * Resets the fields and writes them back. gcmRegistrationId and notificationsCount are neither
     * reset nor rewritten, so they survive this call, and the loggedOut field keeps its value even
     * though true is stored.
     */
    public void clear(Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("DalvavexUserData", 0).edit();
        // Fields are blanked first so the puts below write the blank values.
        sportsId = 0;
        authToken = "";
        name = "";
        username = "";
        email = "";
        mobileNumber = "";
        createdAt = "";
        password = "";
        address = "";
        city = "";
        state = "";
        country = "";
        gender = "";
        profilePic = "";
        dob = "";
        lastName = "";
        zipCode = "";
        height = "";
        weight = "";
        socialLogin = false;
        followingIds = "";
        userType = "";
        guest = "";
        notificationClick = "";
        verified = "";
        intro = "";
        notificationClick = "";
        autoplayVideo = "";
        editor.putInt("UserSportsId", sportsId);
        editor.putString("UserSportsAuthToken", authToken);
        editor.putString("UserSportsName", name);
        editor.putString("UserSportsUsername", username);
        editor.putString("UserSportsEmail", email);
        editor.putString("UserSportsMobileNumber", mobileNumber);
        editor.putString("UserSportsCreated", createdAt);
        editor.putString("UserSportsPassword", password);
        editor.putString("UserSportaddress", address);
        editor.putString("UserSportcity", city);
        editor.putString("UserSportstate", state);
        editor.putString("UserSportCountry", country);
        editor.putString("UserSportgender", gender);
        editor.putString("profile_pic", profilePic);
        editor.putString("UserSportDob", dob);
        editor.putString("UserSportLastName", lastName);
        editor.putString("UserSportZipCode", zipCode);
        editor.putString("UserSportHeight", height);
        editor.putString("UserSportWeight", weight);
        editor.putBoolean("UserSportSocialLogin", socialLogin);
        editor.putString("following_ids", followingIds);
        editor.putString("user_type", userType);
        editor.putString("is_guest", guest);
        editor.putString("is_verified", verified);

        editor.putString("notificationClick", notificationClick);
        editor.putString("autoplay_video", autoplayVideo);
        editor.putString("intro", intro);
        // Stored as true regardless of the loggedOut field; the constructor reads this flag on the
        // next load.
        editor.putBoolean("UserSportLogedOut", true);
        // commit writes synchronously, so the cleared values are stored when this returns.
        editor.commit();
        editor.apply();
    }

    /**
     * Writes every field, including gcmRegistrationId and notificationsCount; the loggedOut field
     * itself is not written.
     */
    public void save(Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("DalvavexUserData", 0).edit();
        editor.putInt("UserSportsId", sportsId);
        editor.putString("GCMSportsRegistrationId", gcmRegistrationId);
        editor.putString("UserSportsAuthToken", authToken);
        editor.putString("UserSportsName", name);
        editor.putString("UserSportsUsername", username);
        editor.putString("UserSportsEmail", email);
        editor.putString("UserSportsMobileNumber", mobileNumber);
        editor.putString("UserSportsCreated", createdAt);
        editor.putString("UserSportsPassword", password);
        editor.putString("UserSportaddress", address);
        editor.putString("UserSportcity", city);
        editor.putString("UserSportstate", state);
        editor.putString("UserSportCountry", country);
        editor.putString("UserSportgender", gender);
        editor.putString("profile_pic", profilePic);
        editor.putString("UserSportDob", dob);
        editor.putString("UserSportLastName", lastName);
        editor.putString("UserSportZipCode", zipCode);
        editor.putString("UserSportHeight", height);
        editor.putString("UserSportWeight", weight);
        editor.putBoolean("UserSportSocialLogin", socialLogin);
        editor.putString("following_ids", followingIds);
        editor.putString("user_type", userType);
        editor.putString("is_guest", guest);
        editor.putString("is_verified", verified);
        editor.putString("intro", intro);
        editor.putString("notificationClick",notificationClick);
        editor.putString("autoplay_video", autoplayVideo);
        // Saving always marks the session as logged in, whatever loggedOut holds.
        editor.putBoolean("UserSportLogedOut", false);
        editor.putInt("UserSportNotificationsCount", notificationsCount);
        // commit blocks until the write completes, so values are stored before save returns.
        editor.commit();
        editor.apply();
    }
}
