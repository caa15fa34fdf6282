/*
 * Reads the Graph API profile JSON and starts a login through the registration activity's
 * presenter.
 */
package app.registration;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback loginListener;
    public FacebookProfileCallback(FacebookLoginCallback loginListener){
        this.loginListener =loginListener;
    }


    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {

        "@@@response: ".concat(response.toString());
        // getString throws JSONException when a key is missing, for example when no email is
        // shared. In that case only a stack trace is printed: no progress is shown and no login is
        // made.
        try {
            String first_name = object.getString("name");
            String id = object.getString("id");
            String email = object.getString("email");
            String url = object.getJSONObject("picture").getJSONObject("data").getString("url");

            loginListener.activity.showProgress();
            // The session's gcmRegistrationId is sent as the last argument, after the email, name,
            // Facebook id and picture url.
            loginListener.activity.presenter.login(email, first_name, id, url, loginListener.activity.app.sessionHelper.gcmRegistrationId);



        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
