/*
 * Represents a two-option poll read by Gson. It holds a question, the text and image for options A
 * and B, each option's vote count, a total, timing fields and the selected option. Most getters
 * are aliases that map several names onto the same few fields. A change to one field therefore
 * changes every alias that reads it.
 */
package f.h.c.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Quiz {

    @Expose @SerializedName("id")
    public String id;
    @Expose @SerializedName("start_time")
    public String startTime;
    @Expose @SerializedName("end_time")
    public String endTime;
    @Expose @SerializedName("question")
    public String question;
    @Expose @SerializedName("option_a")
    public String optionA;
    @Expose @SerializedName("option_b")
    public String optionB;
    @Expose @SerializedName("option_a_count")
    public String optionACount;
    @Expose @SerializedName("option_b_count")
    public String optionBCount;
    /**
     * totalVotes is an Integer while the per-option counts are Strings, so a total and its parts
     * come back as different types; nothing here checks that they add up.
     */
    @Expose @SerializedName("total_votes")
    public Integer totalVotes;
    @Expose @SerializedName("day_diff")
    public String dayDiff;
    @Expose @SerializedName("created_date")
    public String createdDate;
    @Expose @SerializedName("option_selected")
    public String optionSelected;
    @Expose @SerializedName("image_a")
    public String imageA;
    @Expose @SerializedName("image_b")
    public String imageB;

    public String getDayDiff() {
        return dayDiff;
    }

    public String getId() {
        return id;
    }

    public String getImageA() {
        return imageA;
    }

    public String getImageB() {
        return imageB;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionACount() {
        return optionACount;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionBCount() {
        return optionBCount;
    }

    public String getOptionSelected() {
        return optionSelected;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * getMyVote, getUserAnswer, getSelectedOption and getVotedOption all return optionSelected
     * from "option_selected".
     */
    public String getMyVote() {
        return optionSelected;
    }

    public String getUserAnswer() {
        return optionSelected;
    }

    public String getSelectedOption() {
        return optionSelected;
    }

    public String getVotedOption() {
        return optionSelected;
    }

    /**
     * Returns dayDiff unchanged, the same raw "day_diff" text that getDayDiff gives; no time is
     * computed here.
     */
    public String getTimeRemaining() {
        return dayDiff;
    }

    /**
     * Option One maps to A and option Two maps to B, across the text, image and vote-count
     * getters.
     */
    public String getOptionOne() {
        return optionA;
    }

    public String getOptionTwo() {
        return optionB;
    }

    public String getOptionOneImage() {
        return imageA;
    }

    public String getOptionTwoImage() {
        return imageB;
    }

    public String getOptionAImage() {
        return imageA;
    }

    public String getOptionBImage() {
        return imageB;
    }

    public String getOptionOneVotes() {
        return optionACount;
    }

    public String getOptionTwoVotes() {
        return optionBCount;
    }

    public String getVotesOne() {
        return optionACount;
    }

    public String getVotesTwo() {
        return optionBCount;
    }

    public String getPollId() {
        return id;
    }
}
