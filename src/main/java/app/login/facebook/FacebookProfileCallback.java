package app.login.facebook;

import f.d.e0;
import f.d.h0;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProfileCallback implements e0.d_2
{
    public final FacebookLoginCallback loginCallback;

    public FacebookProfileCallback(FacebookLoginCallback loginCallback)
    {
        this.loginCallback = loginCallback;
    }

    @Override
    public void a(JSONObject object, h0 response)
    {

        // result is built and discarded
        "@@@response: ".concat(response.toString());
        try{

            String name = object.getString("name");
            String id = object.getString("id");
            String email = "";
            String profilePicUrl = "";
            if (object.has("email")) {
                email = object.getString("email");
            }
            if (object.has("picture")) {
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
