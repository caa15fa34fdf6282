/*
 * Gson fills one redeemable product from its keys, and each getter returns its string as it was
 * read.
 */
package app.model.reward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product that coins can be redeemed for (account/get_coin_offer).
 */
public class RewardItem {

    @Expose
    @SerializedName("product_id")
    public String productId;

    @Expose
    @SerializedName("product_pic")
    public String productPic;

    @Expose
    @SerializedName("description")
    public String description;

    /**
     * coin is a string, so it must be parsed before any arithmetic or comparison of prices.
     */
    @Expose
    @SerializedName("coin")
    public String coin;

    /**
     * redeem_count is also text and is never converted here.
     */
    @Expose
    @SerializedName("redeem_count")
    public String redeemCount;

    /**
     * link is stored as received, with no check that it is a valid address.
     */
    @Expose
    @SerializedName("link")
    public String link;

    public String getProductId() {
        return productId;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getDescription() {
        return description;
    }

    public String getCoin() {
        return coin;
    }

    public String getRedeemCount() {
        return redeemCount;
    }

    public String getLink() {
        return link;
    }
}
