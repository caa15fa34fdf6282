/*
 * Maps a reply with only status, code and message, for calls whose answer has no payload; status
 * has no getter and is read through its public field.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("message")
        public String message;

        public String getCode() {
                return code;
        }

        public String getMessage() {
                return message;
        }
}
