// Stand-in for the Facebook SDK's LoginManager. The sign-in service is not rebuilt: a login attempt
// reports "cancelled" to the callback registered last, on the main looper.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public FacebookCallback<?> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The callbackManager argument is ignored, and the callback is kept only on this object.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<?> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<?> target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(target::onCancel);
        }
    }

    /**
     * Does nothing here, while the SDK clears the current access token and profile.
     */
    public void logOut() {
    }
}
