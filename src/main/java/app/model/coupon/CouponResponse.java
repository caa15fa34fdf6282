/*
 * Holds a parsed coupons answer: Gson fills code, message and the coupon list, and the getters
 * return them untouched.
 */
package app.model.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The coupons page: code, message and the coupons under data.
 */
public class CouponResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * A missing data key leaves this null, not an empty list.
     */
    @Expose
    @SerializedName("data")
    public List<CouponItem> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CouponItem> getData() {
        return data;
    }
}
