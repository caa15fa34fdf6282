/*
 * Application subclass that runs once at process start, before any activity: it requests the
 * messaging token, passes a key and option table to a library call, configures and starts
 * AppsFlyer, then builds the shared UserPreferences session. Activities cast getApplication() to
 * this class to read session values such as sportsId, authToken and username. A static helper
 * reports whether any network is connected.
 */
package com.dalvavex.Application;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;

import f.f.a.e.h.f.nj;

import app.listener.ConversionListener;
import app.listener.EmptyCallback;
import app.listener.FcmTokenListener;
import app.session.UserPreferences;

import java.util.Hashtable;
import java.util.Map;


public class DalvaVex extends Application {

    public String token;
    public String apiKey = "SDK_KEY_PLACEHOLDER";

    /**
     * Created at the end of onCreate; Android calls Application.onCreate before any activity's
     * onCreate, so the settings screens that read it find it already set.
     */
    public UserPreferences sessionHelper;
    public Map<String, Object> attributes;


    //For checking network
    public static boolean isNetworkAvailable(Context context) {
        // Returns true as soon as any network reports CONNECTED; a null context, a missing service
        // or a null network array all give false.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context paramContext) {
        super.attachBaseContext(paramContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Hashtable<String,String> hash = new Hashtable<>();
        hash.put("TJC_OPTION_ENABLE_LOGGING", "true");

        // getToken runs asynchronously, so FcmTokenListener is called on completion, which can be
        // after onCreate has returned.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));

        nj.a(DalvaVex.this, apiKey, hash, new EmptyCallback(this));

        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        // A zero minimum interval lets every return to the app count as a new session; init has to
        // come before start.
        appsFlyerLib.setMinTimeBetweenSessions(0);
        appsFlyerLib.setDebugLog(false);
        appsFlyerLib.init("APPSFLYER_DEV_KEY_PLACEHOLDER", new ConversionListener(this), this);
        appsFlyerLib.start(this);
        sessionHelper = new UserPreferences(this);
    }
}
