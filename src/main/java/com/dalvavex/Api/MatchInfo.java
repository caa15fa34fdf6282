/*
 * Holds the live score details of one match as Gson reads them. The String fields hold the overall
 * score text, each team's score and overs, two batsmen's names and scores, the bowler's name and a
 * stats string. Most fields are exposed through two or three getters with different names, so
 * renaming or repurposing a field changes all of them at once.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchInfo implements Serializable {

    /**
     * id and match_id have no getters and are reachable only as public fields.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("match_id")
    @Expose
    public String match_id;
    @SerializedName("score")
    @Expose
    public String score;
    @SerializedName("team1_score")
    @Expose
    public String team1_score;
    @SerializedName("team1_over")
    @Expose
    public String team1_over;
    /**
     * stats is returned by both getStats and getBowlerStat.
     */
    @SerializedName("stats")
    @Expose
    public String stats;
    @SerializedName("bowler_name")
    @Expose
    public String bowler_name;
    @SerializedName("batsman2_name")
    @Expose
    public String batsman2_name;
    @SerializedName("batsman1_score")
    @Expose
    public String batsman1_score;
    @SerializedName("batsman2_score")
    @Expose
    public String batsman2_score;
    @SerializedName("batsman1_name")
    @Expose
    public String batsman1_name;
    @SerializedName("team2_score")
    @Expose
    public String team2_score;
    @SerializedName("team2_over")
    @Expose
    public String team2_over;

    public String getScore() {
        return score;
    }

    public String getTeam1Score() {
        return team1_score;
    }

    public String getTeam1Over() {
        return team1_over;
    }

    public String getTeam2Score() {
        return team2_score;
    }

    public String getTeam2Over() {
        return team2_over;
    }

    public String getStats() {
        return stats;
    }

    public String getBowlerName() {
        return bowler_name;
    }

    public String getBatsman1Score() {
        return batsman1_score;
    }

    public String getBatsman1Name() {
        return batsman1_name;
    }

    public String getBatsman2Name() {
        return batsman2_name;
    }

    public String getBatsman2Score() {
        return batsman2_score;
    }

    public String getBowlerStat() {
        return stats;
    }

    public String getBatsmanOneScore() {
        return batsman1_score;
    }

    public String getBatsmanTwoName() {
        return batsman2_name;
    }

    public String getBatsmanTwoScore() {
        return batsman2_score;
    }

    public String getTeamOneScore() {
        return team1_score;
    }

    /**
     * getMessage and getMessageText both return score; there is no separate message field.
     */
    public String getMessage() {
        return score;
    }

    public String getMessageText() {
        return score;
    }

    public String getTeamTwoOver() {
        return team2_over;
    }

    /**
     * getBatsmanOneName reads batsman1_name, like getBatsman1Name and getBatsman1.
     */
    public String getBatsmanOneName() {
        return batsman1_name;
    }

    /**
     * Returns the first batsman's name, not the score, despite the short name.
     */
    public String getBatsman1() {
        return batsman1_name;
    }

    public String getTeamOneOver() {
        return team1_over;
    }

    public String getTeamTwoScore() {
        return team2_score;
    }

    /**
     * Returns the second batsman's name, the same as getBatsman2Name and getBatsmanTwoName.
     */
    public String getBatsman2() {
        return batsman2_name;
    }

    /**
     * Same value as getBowlerName.
     */
    public String getBowler() {
        return bowler_name;
    }
}
