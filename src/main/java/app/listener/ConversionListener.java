/*
 * Receives AppsFlyer attribution callbacks and copies conversion results onto the application
 * object passed to the constructor. On conversion success it logs every attribute and stores the
 * af_status value in app.token. For a non-organic install it also logs whether this is a first
 * launch, then stores the whole map in app.attributes. The other callbacks only log.
 */
package app.listener;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.dalvavex.Application.DalvaVex;

import java.util.Map;
import java.util.Objects;

public class ConversionListener implements AppsFlyerConversionListener {

    public final DalvaVex app;

    public ConversionListener(DalvaVex app) {
        this.app =app;
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        Log.d("AppsFlyerOneLinkSimApp", "error getting conversion data: " + errorMessage);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> attributionData) {

        for (String attrName : attributionData.keySet()) {
            Log.d("AppsFlyerOneLinkSimApp", "Conversion attribute: " + attrName + " = " + attributionData.get(attrName));
        }
        // A missing af_status throws NullPointerException here. is_first_launch is required only
        // when the status is exactly "Non-organic".
        app.token = Objects.requireNonNull(attributionData.get("af_status")).toString();
        if (this.app.token.equals("Non-organic")) {
            String status = Objects.requireNonNull(attributionData.get("is_first_launch")).toString();
            if (status.equals("true")) {
                Log.d("AppsFlyerOneLinkSimApp", "Conversion: First Launch");
            } else {
                Log.d("AppsFlyerOneLinkSimApp", "Conversion: Not First Launch");
            }
        } else {
            Log.d("AppsFlyerOneLinkSimApp", "Conversion: This is an organic install.");
        }
        // Assigned last, so it is set only when the earlier lookups succeed.
        app.attributes = attributionData;
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        Log.d("AppsFlyerOneLinkSimApp", "onAppOpenAttribution: This is fake call.");

    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        Log.d("AppsFlyerOneLinkSimApp", "error onAttributionFailure : " + errorMessage);
    }


}
