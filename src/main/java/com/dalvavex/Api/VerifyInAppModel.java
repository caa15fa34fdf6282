/*
 * Holds the coin figures from a purchase check: coins bought, the previous balance and the total,
 * all as strings. getCoins returns the total, not the purchased amount.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyInAppModel implements Serializable {

    @SerializedName("purchase_coin")
    @Expose
    public String purchase_coin;

    @SerializedName("last_coin")
    @Expose
    public String last_coin;

    @SerializedName("total_coin")
    @Expose
    public String total_coin;

    public String getPurchaseCoin()
    {
        return purchase_coin;
    }

    public String getCoins() {
        return total_coin;
    }
}
