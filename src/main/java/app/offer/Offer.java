/*
 * Gson model of one referral offer, filled from the JSON keys named in each @SerializedName. The
 * getters return the parsed fields unchanged.
 */
package app.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One referral offer: the number of referrals it needs (refer) and whether it was redeemed (1).
 */
public class Offer {

    @Expose
    @SerializedName("offer_id")
    public String offerId;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("product_pic")
    public String productPic;

    @Expose
    @SerializedName("refer")
    public String refer;

    /**
     * An int, so a missing is_redeem key leaves 0, while refer stays text that callers must parse
     * before comparing counts.
     */
    @Expose
    @SerializedName("is_redeem")
    public int isRedeem;

    public String getOfferId() {
        return offerId;
    }

    public String getDescription() {
        return description;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getRefer() {
        return refer;
    }

    public int getIsRedeem() {
        return isRedeem;
    }
}
