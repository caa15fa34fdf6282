// Stand-in for the Facebook SDK's CallbackManagerImpl (sign-in, not rebuilt): no sign-in screen is
// ever started, so no activity result is one of its own.
package com.facebook.internal;

import android.content.Intent;

public class CallbackManagerImpl implements com.facebook.CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
