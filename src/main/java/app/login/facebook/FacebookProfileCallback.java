/*
 * Receives the Graph profile JSON after a Facebook login and registers the user with the app's
 * backend. name and id are required, while email and the picture URL default to empty strings when
 * absent. It then shows progress on the landing activity and calls its login presenter with the
 * stored push registration id. A JSONException is only printed, so the screen shows no progress or
 * message.
 */
package app.login.facebook;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback
{
    public final FacebookLoginCallback loginCallback;

    public FacebookProfileCallback(FacebookLoginCallback loginCallback)
    {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response)
    {

        // result is built and discarded
        "@@@response: ".concat(response.toString());
        try{

            // getString throws JSONException when name or id is missing, which skips registration
            // entirely.
            String name = object.getString("name");
            String id = object.getString("id");
            String email = "";
            String profilePicUrl = "";
            if (object.has("email")) {
                email = object.getString("email");
            }
            if (object.has("picture")) {
                // The nested path is picture.data.url. A missing data or url throws JSONException
                // and aborts the whole registration, not just the photo.
                profilePicUrl = object.getJSONObject("picture")
                        .getJSONObject("data")
                        .getString("url");
            }
            loginCallback.activity. showProgress5();
            loginCallback.activity.loginPresenterCompl.register(email, name, id, profilePicUrl, loginCallback.activity.application.sessionHelper.gcmRegistrationId);

        }catch (JSONException e){
            e.printStackTrace();

        }

    }
}
