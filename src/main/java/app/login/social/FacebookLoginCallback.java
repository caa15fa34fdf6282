/*
 * Handles the result of a Facebook login for LoginActivity. On success it asks the Graph API for
 * the signed-in user's profile and hands the reply to a FacebookProfileHandler that holds this
 * callback. Cancel and error only show a toast.
 */
package app.login.social;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.dalvavex.Activity.LoginScreen.LoginActivity;

public class FacebookLoginCallback implements FacebookCallback {
    public final LoginActivity activity;

    public FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The callback type is used raw, so the result arrives as Object and is cast to
        // LoginResult.
        LoginResult loginResult = (LoginResult) o;
        GraphRequest request = GraphRequest.newMeRequest(loginResult.accessToken,
                new FacebookProfileHandler(this));

        Bundle parameters = new Bundle();
        // FacebookProfileHandler reads name, id, email and picture from these; picture.type(large)
        // asks for the large image.
        parameters.putString("fields", "id,name,email,gender,birthday,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "Login Cancel", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(FacebookException e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
