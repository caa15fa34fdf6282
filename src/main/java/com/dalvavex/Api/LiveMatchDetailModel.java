/*
 * Response envelope for one match's details, with code, message and status strings and a
 * LiveMatchDetailResponse under the JSON key List, which stays null when that key is missing.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveMatchDetailModel implements Serializable {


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
    public LiveMatchDetailResponse list = null;

    public String getCode() {
        return code;
    }

    public LiveMatchDetailResponse getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }
}
