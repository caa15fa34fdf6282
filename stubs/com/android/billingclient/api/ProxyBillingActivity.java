// Stand-in for Play Billing's ProxyBillingActivity, which shows the store's purchase screen. Billing
// is not rebuilt: it shows nothing and closes, cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
