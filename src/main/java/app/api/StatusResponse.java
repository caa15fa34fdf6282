package app.api;

/**
 * The same wrapper without data. status has no getter, so it is read as a public field.
 */
public class StatusResponse {

        @f.f.c.y.a
        @f.f.c.y.c_2("status")
        public String status;
        @f.f.c.y.a
        @f.f.c.y.c_2("code")
        public String code;
        @f.f.c.y.a
        @f.f.c.y.c_2("message")
        public String message;

        public String getCode() {
                return code;
        }

        public String getMessage() {
                return message;
        }
}
