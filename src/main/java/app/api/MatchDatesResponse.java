package app.api;

import com.dalvavex.Api.MatchDateModel;

import java.util.ArrayList;

public class MatchDatesResponse {
    @f.f.c.y.a
    @f.f.c.y.c_2("status")
    public String status;
    @f.f.c.y.a
    @f.f.c.y.c_2("code")
    public String code;
    @f.f.c.y.a
    @f.f.c.y.c_2("message")
    public String message;
    /**
     * The list comes under the key "List" with a capital L, and stays null when the reply leaves
     * it out.
     */
    @f.f.c.y.a
    @f.f.c.y.c_2("List")
    public ArrayList<MatchDateModel> matchDates = null;

    public String getCode() {
        return code;
    }

    public ArrayList<MatchDateModel> getMatchDates() {
        return matchDates;
    }

    public String getMessage() {
        return message;
    }

}
