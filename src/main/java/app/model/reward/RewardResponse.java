/*
 * Gson fills the coin offers answer, and the getters return code, message and the product list
 * unchanged.
 */
package app.model.reward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The coin offers page: code, message and the products under coin.
 */
public class RewardResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Here the coin key holds the list of products, unlike RewardItem, where coin is a single
     * value.
     */
    @Expose
    @SerializedName("coin")
    public List<RewardItem> coin;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<RewardItem> getCoin() {
        return coin;
    }
}
