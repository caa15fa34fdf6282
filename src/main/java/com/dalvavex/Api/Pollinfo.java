/*
 * Holds a two-option poll as Gson reads it. The String fields hold the question, options a and b
 * with their images and vote counts, the option the user chose, start and end times, the creation
 * date and day_diff. Getters come in pairs that read the same field, e.g. getOptionA and
 * getOptionOne both return option_a.
 */
package com.dalvavex.Api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pollinfo implements Serializable {

    /**
     * Read by both getOptionSelected and getUserAnswer.
     */
    @SerializedName("option_selected")
    @Expose
    public String option_selected;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Vote counts are text, so shares need parsing first, e.g. "40" of a "40" plus "60" total is
     * 40%.
     */
    @SerializedName("option_b_count")
    @Expose
    public String option_b_count;
    @SerializedName("option_a_count")
    @Expose
    public String option_a_count;
    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("option_b")
    @Expose
    public String option_b;
    @SerializedName("image_b")
    @Expose
    public String image_b;
    @SerializedName("option_a")
    @Expose
    public String option_a;
    /**
     * Backs both getDayDiff and getTimeRemaining; nothing here computes it.
     */
    @SerializedName("day_diff")
    @Expose
    public String day_diff;
    @SerializedName("created_date")
    @Expose
    public String created_date;
    @SerializedName("image_a")
    @Expose
    public String image_a;
    /**
     * start_time, end_time and created_date have no getters.
     */
    @SerializedName("start_time")
    @Expose
    public String start_time;
    @SerializedName("end_time")
    @Expose
    public String end_time;




    public String getId() {
        return id;
    }

    public String getOptionA() {
        return option_a;
    }

    public String getOptionB() {
        return option_b;
    }

    public String getImageA() {
        return image_a;
    }

    public String getImageB() {
        return image_b;
    }

    public String getQuestion() {
        return question;
    }

    public String getDayDiff() {
        return day_diff;
    }

    public String getOptionACount() {
        return option_a_count;
    }

    public String getOptionBCount() {
        return option_b_count;
    }

    public String getOptionSelected() {
        return option_selected;
    }

    public String getUserAnswer() {
        return option_selected;
    }

    /**
     * Returns day_diff unchanged.
     */
    public String getTimeRemaining() {
        return day_diff;
    }

    public String getOptionOne() {
        return option_a;
    }

    public String getOptionTwo() {
        return option_b;
    }

    public String getOptionOneImage() {
        return image_a;
    }

    public String getOptionTwoImage() {
        return image_b;
    }

    /**
     * getOptionOneVotes and getOptionTwoVotes return the same strings as getOptionACount and
     * getOptionBCount.
     */
    public String getOptionOneVotes() {
        return option_a_count;
    }

    public String getOptionTwoVotes() {
        return option_b_count;
    }
}
