// Stand-in for the Install Referrer library's ReferrerDetails (the store's referrer of the install).
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;

    /**
     * Takes the referrer string directly, unlike the library's Bundle constructor.
     */
    public ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }
}
