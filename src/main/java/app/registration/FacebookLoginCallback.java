/*
 * Handles the result of a Facebook SDK login for RegistrationActivity. Cancel and error each show
 * a long toast. Success starts an asynchronous Graph API "me" request, whose JSON reply goes to
 * FacebookProfileCallback; that class reaches the activity back through this object.
 */
package app.registration;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.dalvavex.Activity.Registration.RegistrationActivity;

public class FacebookLoginCallback implements FacebookCallback {
    public final RegistrationActivity activity;

    public FacebookLoginCallback(RegistrationActivity activity){
        this.activity =activity;
    }
    @Override
    public void onCancel(){
        Toast.makeText(activity, "Login Cancel", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object loginResult) {
        // The cast is needed because FacebookCallback is implemented raw, so onSuccess receives a
        // plain Object.
        GraphRequest request = GraphRequest.newMeRequest(((LoginResult) loginResult).getAccessToken(),
                new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        // These are the fields FacebookProfileCallback reads; picture.type(large) provides the
        // nested picture.data.url it extracts.
        parameters.putString("fields", "id,name,email,gender,birthday,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();

    }

    @Override
    public void onError(FacebookException e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
