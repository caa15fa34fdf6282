package app.quiz.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Quiz summary nested in a Challenge under "QuizInfo". Counts, duration and point are strings, so
 * an absent key gives null, not 0.
 */
public class QuizInfo {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * Times and dates are kept as raw text in separate fields. Nothing here combines, parses or
     * validates them.
     */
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
}
