/*
 * Gson maps a bundle validation JSON reply onto these public fields by their @SerializedName keys;
 * unlike the other replies, code is an Integer and is_valid a Boolean.
 */
package app.bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BundleValidation {

    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("bundle_id")
    @Expose
    public String bundleId;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("is_valid")
    @Expose
    public Boolean isValid;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the Boolean wrapper, so a caller that unboxes it in a condition gets a
     * NullPointerException when is_valid was absent.
     */
    public Boolean isValid() {
        return isValid;
    }
}
