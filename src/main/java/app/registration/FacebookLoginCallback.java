package app.registration;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.dalvavex.Activity.Registration.RegistrationActivity;

import f.d.c0;
import f.d.e0;

public class FacebookLoginCallback implements c0 {
    public final RegistrationActivity activity;

    public FacebookLoginCallback(RegistrationActivity activity){
        this.activity =activity;
    }
    @Override
    public void a(){
        Toast.makeText(activity, "Login Cancel", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object loginResult) {
        e0 request = e0.a(((f.d.v0.c0) loginResult).a_4,
                new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender,birthday,picture.type(large)");
        request.a(parameters);
        request.c();

    }

    @Override
    public void a(FacebookException e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
