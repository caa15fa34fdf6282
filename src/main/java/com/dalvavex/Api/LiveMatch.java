/*
 * Holds one match entry as Gson reads it from JSON. The String fields cover team names, short
 * names and logos, dates and times, venue, poll counts, engagement counts and the result. A nested
 * Pollinfo, a MatchInfo and a list of PreditAccount sit beside them. Many getters alias one
 * another, e.g. getId and getMatchId both return id, so changing a field changes every alias.
 * Serializable lets the whole object be put in an Intent or Bundle.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveMatch implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("sport_name")
    @Expose
    public String sport_name;
    /**
     * team_2's annotations share the line with team_1's declaration; each field still maps its own
     * key.
     */
    @SerializedName("team_1")
    @Expose
    public String team_1; @SerializedName("team_2")
    @Expose
    public String team_2;
    @SerializedName("match_between")
    @Expose
    public String match_between;
    @SerializedName("match_date")
    @Expose
    public String match_date;
    @SerializedName("team_1_short_name")
    @Expose
    public String team_1_short_name;
    @SerializedName("team_2_short_name")
    @Expose
    public String team_2_short_name;
    /**
     * stadiums and stadium are separate keys, and getStadium reads only stadium.
     */
    @SerializedName("stadiums")
    @Expose
    public String stadiums;
    @SerializedName("stadium")
    @Expose
    public String stadium;
    @SerializedName("teams")
    @Expose
    public String teams;
    @SerializedName("sports")
    @Expose
    public String sports;
    @SerializedName("teams2")
    @Expose
    public String teams2;
    @SerializedName("match_final_start_date")
    @Expose
    public String match_final_start_date;
    @SerializedName("match_final_end_date")
    @Expose
    public String match_final_end_date;
    @SerializedName("match_end_date")
    @Expose
    public String match_end_date;
    @SerializedName("team_1_logo")
    @Expose
    public String team_1_logo;
    @SerializedName("team_2_logo")
    @Expose
    public String team_2_logo;
    @SerializedName("added_on")
    @Expose
    public String added_on;
    @SerializedName("updated_on")
    @Expose
    public String updated_on;
    @SerializedName("sort_order")
    @Expose
    public String sort_order;
    /**
     * Poll and engagement counts arrive as text, so arithmetic needs parsing first, e.g. "12" to
     * 12.
     */
    @SerializedName("poll_team1_up")
    @Expose
    public String poll_team1_up;
    @SerializedName("poll_team2_up")
    @Expose
    public String poll_team2_up;
    @SerializedName("poll_id")
    @Expose
    public String poll_id;
    @SerializedName("pollinfo")
    @Expose
    public Pollinfo pollinfo;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("viewers_count")
    @Expose
    public String viewers_count;
    @SerializedName("share_count")
    @Expose
    public String share_count;
    @SerializedName("likes_count")
    @Expose
    public String likes_count;
    @SerializedName("comments_count")
    @Expose
    public String comments_count;
    @SerializedName("end_time")
    @Expose
    public String end_time;
    /**
     * hours and minutes are their own keys; nothing here derives them from start_time or end_time.
     */
    @SerializedName("hours")
    @Expose
    public String hours;
    @SerializedName("minutes")
    @Expose
    public String minutes;
    @SerializedName("leagues")
    @Expose
    public String leagues;
    @SerializedName("result")
    @Expose
    public String result;
    @SerializedName("sport_logo")
    @Expose
    public String sport_logo;
    @SerializedName("start_time")
    @Expose
    public String start_time;
    public MatchInfo matchinfo;
    public ArrayList<PreditAccount> predit_account;


    public String match_time;

    public String getId() {
        return id;
    }

    public String getStadium() {
        return stadium;
    }

    public String getTitle() {
        return title;
    }

    public String getTeam1ShortName() {
        return team_1_short_name;
    }

    public String getTeam2ShortName() {
        return team_2_short_name;
    }

    public String getTeam1Logo() {
        return team_1_logo;
    }

    public String getTeam2Logo() {
        return team_2_logo;
    }

    public String getTeam1() {
        return team_1;
    }

    /**
     * Alias of getId; both return id.
     */
    public String getMatchId() {
        return id;
    }

    public String getMatchTitle() {
        return title;
    }

    /**
     * getTeamOneImage and getTeamTwoImage return the same logos as getTeam1Logo and getTeam2Logo.
     */
    public String getTeamOneImage() {
        return team_1_logo;
    }

    public String getTeamTwoImage() {
        return team_2_logo;
    }

    public String getTeamOneShortName() {
        return team_1_short_name;
    }

    public String getTeamTwoShortName() {
        return team_2_short_name;
    }

    /**
     * getTeamOneName equals getTeam1, while getTeamTwoName is the only getter for team_2.
     */
    public String getTeamOneName() {
        return team_1;
    }

    public String getTeamTwoName() {
        return team_2;
    }
}
