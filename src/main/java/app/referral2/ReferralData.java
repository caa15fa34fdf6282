/*
 * Carries a user's referral summary: the referral code, the counts, and the referred users read
 * from the "List" array into ReferralUser objects.
 */
package app.referral2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralData {

    /**
     * The key is spelled "referal_code" and must stay so for this field to be filled.
     */
    @SerializedName("referal_code")
    @Expose
    public String referralCode;

    @SerializedName("follower_count")
    @Expose
    public Integer followerCount;

    /**
     * pending and complete are strings while total and followerCount are Integers, so combining
     * them needs parsing first.
     */
    @SerializedName("pending")
    @Expose
    public String pending;

    @SerializedName("complete")
    @Expose
    public String complete;

    @SerializedName("total")
    @Expose
    public Integer total;

    /**
     * Stays null, not empty, when the reply has no "List" key.
     */
    @SerializedName("List")
    @Expose
    public List<ReferralUser> list = null;

    public String getComplete() {
        return complete;
    }

    public List<ReferralUser> getList() {
        return list;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public Integer getTotal() {
        return total;
    }
}
