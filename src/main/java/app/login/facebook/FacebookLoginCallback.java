/*
 * Handles the outcome of a Facebook login for LandingActivity. Cancel and error each show a long
 * toast. Success starts an asynchronous Graph "me" request for the user's profile, and its reply
 * goes to FacebookProfileCallback, which reads this object's activity to continue registration.
 */
package app.login.facebook;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.dalvavex.Activity.LandingScreen.LandingActivity;

public class FacebookLoginCallback implements FacebookCallback
{
    public final LandingActivity activity;

    public FacebookLoginCallback(LandingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "Login Cancel", Toast.LENGTH_LONG).show();
    }

    /**
     * The raw FacebookCallback type delivers an Object, so it is cast to LoginResult; any other
     * type would throw ClassCastException.
     */
    @Override
    public void onSuccess(Object o)
    {
        GraphRequest request = GraphRequest.newMeRequest(((LoginResult)o).getAccessToken(), new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        // picture.type(large) asks for the large picture, which the profile callback later reads
        // at picture.data.url.
        parameters.putString("fields", "id,name,email,gender,birthday,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onError(FacebookException exception) {
        Toast.makeText(activity, "Something went wrong. Couldn't login.", Toast.LENGTH_LONG).show();
    }
}
