// Stand-in for the Facebook SDK's AccessToken (sign-in, not rebuilt): only a test's own call makes one.
package com.facebook;

/**
 * There is no getToken() here, so read the public field.
 */
public class AccessToken {
    public final String token;

    public AccessToken(String token) {
        this.token = token;
    }
}
