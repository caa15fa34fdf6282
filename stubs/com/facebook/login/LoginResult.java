// Stand-in for the Facebook SDK's LoginResult: what a successful sign-in carries (only a test's own
// call makes one, the sign-in service is not rebuilt).
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Carries no granted or denied permission sets, unlike the SDK's.
 */
public class LoginResult {
    public final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
