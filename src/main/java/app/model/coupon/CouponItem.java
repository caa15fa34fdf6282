/*
 * Gson fills one public field from each key of a coupon object, and the getters return those
 * strings exactly as they were read.
 */
package app.model.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer coupon of the user (account/getAllofferList).
 */
public class CouponItem {

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("description")
    public String description;

    /**
     * status is kept as plain text; no value of it is checked here.
     */
    @Expose
    @SerializedName("status")
    public String status;

    /**
     * expiry_date stays the server's raw string, and nothing in this class parses it as a date.
     */
    @Expose
    @SerializedName("expiry_date")
    public String expiryDate;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("url")
    public String url;

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
