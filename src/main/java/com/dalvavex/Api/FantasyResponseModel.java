/*
 * Response envelope with code, message and status strings beside a single FantasyModel under the
 * capitalised JSON key List.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FantasyResponseModel implements Serializable {


    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("List")
    @Expose
    public FantasyModel list = null;

    public String getCode() {
        return code;
    }

    public FantasyModel getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same object as getList; both return null when the List key is absent.
     */
    public FantasyModel getData() {
        return list;
    }
}
