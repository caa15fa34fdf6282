/*
 * Response envelope whose List key holds LiveMatchResponse groups; getList can return null when
 * the key is absent, as well as an empty list.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveMatchModel implements Serializable {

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
    public List<LiveMatchResponse> list = null;

    public String getCode() {
        return code;
    }

    public List<LiveMatchResponse> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }
}
