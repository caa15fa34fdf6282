/*
 * Wraps a purchase-check reply: code, status and message strings plus one VerifyInAppModel read
 * from the capitalised JSON key "List".
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyInAppResponseModel implements Serializable {

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Holds a single object despite the key name, and stays null if the key is absent; getList and
     * getData both return it.
     */
    @SerializedName("List")
    @Expose
    public VerifyInAppModel list = null;


    public String getCode()
    {
        return code;
    }
    public VerifyInAppModel getList()
    {
        return list;
    }

    public VerifyInAppModel getData() {
        return list;
    }

    public String getStatus() {
        return status;
    }
}
