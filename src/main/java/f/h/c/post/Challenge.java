package f.h.c.post;

import f.f.c.y.c_2;
import app.api.challenge.ChallengeFromInfo;
import app.api.challenge.ChallengeToInfo;

public class  Challenge {

    @f.f.c.y.a @c_2("id")
    public String id;
    @f.f.c.y.a @c_2("quiz_id")
    public String quizId;
    @f.f.c.y.a @c_2("challenge_from")
    public String challengeFrom;
    @f.f.c.y.a @c_2("challenge_to")
    public String challengeTo;
    /**
     * Scores are Strings. Compare them only after parsing, since "10" sorts before "9" as text.
     */
    @f.f.c.y.a @c_2("from_score")
    public String fromScore;
    @f.f.c.y.a @c_2("to_score")
    public String toScore;
    @f.f.c.y.a @c_2("status")
    public String status;
    /**
     * challengeFromInfo and challengeToInfo may be null. The plain challengeFrom and challengeTo
     * ids are separate fields.
     */
    @f.f.c.y.a @c_2("challange_from_info")
    public ChallengeFromInfo challengeFromInfo;
    @f.f.c.y.a @c_2("challange_to_info")
    public ChallengeToInfo challengeToInfo;

    public ChallengeFromInfo getChallengeFromInfo() {
        return challengeFromInfo;
    }

    public ChallengeToInfo getChallengeToInfo() {
        return challengeToInfo;
    }

    public String getFromScore() {
        return fromScore;
    }

    public String getToScore() {
        return toScore;
    }

    public ChallengeFromInfo getFromUser() {
        return challengeFromInfo;
    }

    public ChallengeToInfo getToUser() {
        return challengeToInfo;
    }
}
