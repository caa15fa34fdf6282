/*
 * Gson model of the referral offers answer. code and message carry the status as text, and offers
 * holds one Offer per array element, or null when the key is absent.
 */
package app.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The referral offers: code, message and offers.
 */
public class OfferResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("offers")
    public List<Offer> offers;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Offer> getOffers() {
        return offers;
    }
}
