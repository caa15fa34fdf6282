/*
 * Turns a Graph API profile into a server login. onCompleted pulls name, id, email and the picture
 * url from the JSON and shows loading on the LoginActivity reached through the login callback. It
 * then calls the presenter's loginWithProfile with the token saved as gcmRegistrationId.
 */
package app.login.social;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProfileHandler implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback loginCallback;

    public FacebookProfileHandler(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        new StringBuilder("@@@response: ").append(response.toString()).toString();
        try {
            String username = object.getString("name");
            String profileId = object.getString("id");
            String emailId = object.getString("email");
            // If any of these keys is missing, JSONException is thrown, so loading is never shown
            // and no login request is made.
            String pictureUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");

            loginCallback.activity.showLoading();
            // The Facebook id is passed in the parameter that loginWithProfile names userId.
            loginCallback.activity.presenter.loginWithProfile(emailId, username, profileId, pictureUrl, loginCallback.activity.app.sessionHelper.gcmRegistrationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
