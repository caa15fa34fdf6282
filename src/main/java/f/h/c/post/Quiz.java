package f.h.c.post;

import f.f.c.y.c_2;

public class Quiz {

    @f.f.c.y.a @c_2("id")
    public String id;
    @f.f.c.y.a @c_2("start_time")
    public String startTime;
    @f.f.c.y.a @c_2("end_time")
    public String endTime;
    @f.f.c.y.a @c_2("question")
    public String question;
    @f.f.c.y.a @c_2("option_a")
    public String optionA;
    @f.f.c.y.a @c_2("option_b")
    public String optionB;
    /**
     * Option counts are Strings while totalVotes is an Integer. A share is the parsed count over
     * the total, e.g. "3" of 4 is 75%, and it needs a null and zero check first.
     */
    @f.f.c.y.a @c_2("option_a_count")
    public String optionACount;
    @f.f.c.y.a @c_2("option_b_count")
    public String optionBCount;
    @f.f.c.y.a @c_2("total_votes")
    public Integer totalVotes;
    @f.f.c.y.a @c_2("day_diff")
    public String dayDiff;
    @f.f.c.y.a @c_2("created_date")
    public String createdDate;
    /**
     * optionSelected is stored as text, and nothing here ties its value to optionA or optionB.
     */
    @f.f.c.y.a @c_2("option_selected")
    public String optionSelected;
    @f.f.c.y.a @c_2("image_a")
    public String imageA;
    @f.f.c.y.a @c_2("image_b")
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

    public String getTimeRemaining() {
        return dayDiff;
    }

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
