/*
 * Holds one multiple-choice question: its text, four fixed option fields, the answer, a faq text
 * and a point value, all read by Gson as Strings.
 */
package app.quiz.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizQuestion {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("question")
    public String question;

    /**
     * Options are four separate fields rather than a list, so code that shows them reads each
     * getter in turn.
     */
    @Expose
    @SerializedName("option_1")
    public String option1;
    @Expose
    @SerializedName("option_2")
    public String option2;
    @Expose
    @SerializedName("option_3")
    public String option3;
    @Expose
    @SerializedName("option_4")
    public String option4;

    /**
     * answer is text as received; nothing here checks that it matches one of the four options.
     */
    @Expose
    @SerializedName("answer")
    public String answer;
    @Expose
    @SerializedName("faq")
    public String faq;

    @Expose
    @SerializedName("point")
    public String point;


    public String getAnswer() {
        return answer;
    }

    public String getFaq() {
        return faq;
    }

    public String getId() {
        return id;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getPoint() {
        return point;
    }

    public String getQuestion() {
        return question;
    }
}
