/*
 * Models one quiz as returned by quiz calls: schedule, counts, coin, the caller's joined and
 * interested flags, and the caller's own scores and play totals. Gson fills each field from its
 * @SerializedName key; every value except tags is text, so callers parse numbers and flags
 * themselves. A few getters give second names to fields, and quizId comes from a separate key than
 * id.
 */
package app.quiz.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Quiz {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("start_date")
    public String startDate;
    @Expose
    @SerializedName("end_date")
    public String endDate;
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
    @Expose
    @SerializedName("duration")
    public String duration;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("coin")
    public String coin;
    /**
     * Seconds left as text; quiz lists send "" when there is none.
     */
    @Expose
    @SerializedName("time_left")
    public String timeLeft;
    @Expose
    @SerializedName("question_count")
    public String questionCount;
    @Expose
    @SerializedName("interested_count")
    public String interestedCount;
    @Expose
    @SerializedName("isInterested")
    public String isInterested;
    @Expose
    @SerializedName("isJoined")
    public String isJoined;
    /**
     * Elements are untyped: with Gson's default handling, JSON numbers become Double, objects
     * become maps and arrays become lists, so callers must cast.
     */
    @Expose
    @SerializedName("tags")
    public List<Object> tags = null;
    /**
     * A separate "date" key, not derived from startDate; getDate reads only this field.
     */
    @Expose
    @SerializedName("date")
    public String date;

    /**
     * startTimeCov and endTimeCov are their own keys, filled independently of startTime and
     * endTime; nothing here converts between them.
     */
    @Expose
    @SerializedName("start_time_cov")
    public String startTimeCov;
    @Expose
    @SerializedName("end_time_cov")
    public String endTimeCov;

    /**
     * The key is spelled "orignal_score" and must match exactly; the field name can change freely.
     */
    @Expose
    @SerializedName("orignal_score")
    public String originalScore;
    @Expose
    @SerializedName("last_score")
    public String lastScore;
    @Expose
    @SerializedName("play_time")
    public String playTime;
    @Expose
    @SerializedName("play_count_me")
    public String playCountMe;
    @Expose
    @SerializedName("quiz_type")
    public String quizType;

    public String getCoin() {
        return coin;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTimeCov() {
        return endTimeCov;
    }

    public String getImage() {
        return image;
    }

    public String getInterestedCount() {
        return interestedCount;
    }

    public String getIsInterested() {
        return isInterested;
    }

    public String getIsJoined() {
        return isJoined;
    }

    public String getLastScore() {
        return lastScore;
    }

    public String getName() {
        return name;
    }

    public String getOriginalScore() {
        return originalScore;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getPlayCountMe() {
        return playCountMe;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getStartTimeCov() {
        return startTimeCov;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public String getUserCount() {
        return userCount;
    }

    /**
     * quizId comes from the "quiz_id" key and is independent of id, so getQuizId and getId can
     * differ; either is null when its key is absent.
     */
    @SerializedName("quiz_id")
    @Expose
    public String quizId;

    public String getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getQuizId() {
        return quizId;
    }

    /**
     * getQuizImage and getQuizName read the same fields as getImage and getName.
     */
    public String getQuizImage() {
        return image;
    }

    public String getQuizName() {
        return name;
    }
}
