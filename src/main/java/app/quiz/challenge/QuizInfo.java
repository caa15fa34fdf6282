/*
 * Holds the quiz summary nested in a challenge, with timing, counts, points and a result band.
 * Several getters give other names to the same fields, so both names always return the same value.
 */
package app.quiz.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizInfo {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("start_time")
    public String startTime;
    @Expose
    @SerializedName("end_time")
    public String endTime;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("play_count")
    public String playCount;
    @Expose
    @SerializedName("user_count")
    public String userCount;
    /**
     * Kept as the raw text received; callers convert it where a number is needed.
     */
    @Expose
    @SerializedName("duration")
    public String duration;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("start_date")
    public String startDate;
    @Expose
    @SerializedName("end_date")
    public String endDate;
    @Expose
    @SerializedName("question_count")
    public String questionCount;
    @Expose
    @SerializedName("point")
    public String point;

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getPoint() {
        return point;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserCount() {
        return userCount;
    }

    /**
     * resultLabel, resultFrom and resultTo are declared after the getters but Gson maps them like
     * the fields above; field order has no effect on parsing.
     */
    @SerializedName("result_label")
    @Expose
    public String resultLabel;

    @SerializedName("result_from")
    @Expose
    public String resultFrom;

    @SerializedName("result_to")
    @Expose
    public String resultTo;

    /**
     * Reads id, like getId.
     */
    public String getQuizId() {
        return id;
    }

    /**
     * Returns startDate, not a separate date key; endDate has no getter and is read as a public
     * field.
     */
    public String getDate() {
        return startDate;
    }

    /**
     * Same field as getPlayCount.
     */
    public String getPlayedCount() {
        return playCount;
    }

    /**
     * Same field as getUserCount.
     */
    public String getPlayerCount() {
        return userCount;
    }

    /**
     * getMaxScore and getTotalScore both return point, so for a point of "50" each gives "50".
     */
    public String getMaxScore() {
        return point;
    }

    public String getTotalScore() {
        return point;
    }

    public String getResultLabel() {
        return resultLabel;
    }

    public String getResultFrom() {
        return resultFrom;
    }

    public String getResultTo() {
        return resultTo;
    }
}
