// Stand-in for the Tapjoy SDK's TJPrivacyPolicy: keeps the consent settings it is given.
package app.points;

public class t {
    public boolean subjectToGDPR, belowConsentAge;
    public String userConsent, usPrivacy;

    /** setBelowConsentAge */
    public void a(boolean below) {
        belowConsentAge = below;
    }

    /** setUSPrivacy */
    public void a(String privacy) {
        usPrivacy = privacy;
    }

    /** setSubjectToGDPR */
    public void b(boolean subject) {
        subjectToGDPR = subject;
    }

    /** setUserConsent */
    public void b(String consent) {
        userConsent = consent;
    }
}
