// Stand-in for Play Billing's table of fixed BillingResults, as the code's checks use them.
package f.a.a.a;

public class p {
    public static final int SERVICE_TIMEOUT = -3, FEATURE_NOT_SUPPORTED = -2, SERVICE_DISCONNECTED = -1,
            OK = 0, BILLING_UNAVAILABLE = 3, DEVELOPER_ERROR = 5;

    /** SKU type missing */
    public static final e_2 e = of(DEVELOPER_ERROR, "SKU type can't be empty.");
    /** extra buy-intent params not supported */
    public static final e_2 f = of(FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    /** flow launched */
    public static final e_2 h = of(OK, "");
    /** not connected */
    public static final e_2 i = of(SERVICE_DISCONNECTED, "Service not connected.");
    /** timed out */
    public static final e_2 j = of(SERVICE_TIMEOUT, "Timeout communicating with service.");
    /** subscriptions not supported */
    public static final e_2 k = of(FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    /** multi-item purchases not supported */
    public static final e_2 l = of(FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    /** offer id token not supported */
    public static final e_2 m = of(FEATURE_NOT_SUPPORTED, "Client does not support offer_id_token.");
    /** ProductDetails not supported */
    public static final e_2 n = of(FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    /** alternative billing not supported */
    public static final e_2 o = of(FEATURE_NOT_SUPPORTED, "Client does not support alternative billing.");
    /** the billing service is not here */
    public static final e_2 unavailable = of(BILLING_UNAVAILABLE, "Billing service unavailable on device.");

    static e_2 of(int code, String message) {
        e_2 result = new e_2();
        result.a = code;
        result.b_3 = message;
        return result;
    }
}
