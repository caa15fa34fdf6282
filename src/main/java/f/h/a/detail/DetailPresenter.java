package f.h.a.detail;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.challenge.ChallengeResponse;
import app.contest.ContestResponse;
import app.quiz3.QuizResponse;
import app.api.profile.ProfileResponse;
import app.ranking.view.MediaBinder;

import n.d_2;
import n.f_2;
import n.x;

/**
 * Each call ends loading first. It then shows the result on a "200" code and the returned message
 * otherwise.
 */
public class DetailPresenter implements DetailBase, MediaBinder {

    public DetailView view;

    public DetailPresenter(DetailView view) {
        this.view = view;
    }

    /**
     * Arguments go to addUserQuizScore as user, label, text, param, event. Label comes before text
     * here, unlike loadDetail.
     */
    public void updateDetail(String user, String text, String label, String param, String event) {
        d_2<QuizResponse> call = ApiClient.getRetrofit().a(ApiService.class).addUserQuizScore(user, label, text, param, event);
        call.a(new f_2<QuizResponse>() {
            @Override
            public void a(d_2<QuizResponse> call, x<QuizResponse> response) {
                view.hideLoading();

                // Exceptions while reading the reply, such as a missing code, go to showError. The
                // exception's message there may be null.
                try {
                    if (response.b.getCode().equals("200")) {
                        view.showDetail(response.b);
                    } else if (response.b.getCode().equals("201")) {
                        view.showError(response.b.getMessage());
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<QuizResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    /**
     * Same handling as updateDetail, with user, text and label passed in parameter order.
     */
    public void loadDetail(String user, String text, String label) {
        d_2<QuizResponse> call = ApiClient.getRetrofit().a(ApiService.class)
                .checkQuizUserScore(user, text, label);
        call.a(new f_2<QuizResponse>() {
            @Override
            public void a(d_2<QuizResponse> call, x<QuizResponse> response) {
                view.hideLoading();

                try {
                    if (response.b.getCode().equals("200")) {
                        view.showDetail(response.b);
                    } else if (response.b.getCode().equals("201")) {
                        view.showError(response.b.getMessage());
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<QuizResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    /**
     * Requests challenge details and passes the single Challenge from getList to showResult.
     */
    public void removeDetail(String user, String text, String label) {
        d_2<ChallengeResponse> call = ApiClient.getRetrofit().a(ApiService.class).getChallengeDetails(user, text, label);
        call.a(new f_2<ChallengeResponse>() {
            @Override
            public void a(d_2<ChallengeResponse> call, x<ChallengeResponse> response) {
                view.hideLoading();

                try {
                    if (response.b.getCode().equals("200")) {
                        view.showResult(response.b.getList());

                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<ChallengeResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    /**
     * Sends the answer fields in parameter order and shows the challenge that comes back.
     */
    public void saveDetail(String user, String text, String label, String param, String event) {
        d_2<ChallengeResponse> call = ApiClient.getRetrofit().a(ApiService.class).answerChallenge(user, text, label, param, event);
        call.a(new f_2<ChallengeResponse>() {
            @Override
            public void a(d_2<ChallengeResponse> call, x<ChallengeResponse> response) {
                view.hideLoading();

                try {
                    if (response.b.getCode().equals("200")) {
                        view.showResult(response.b.getList());
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<ChallengeResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    public void setStatus(String user, String text, String label, String param) {
        // User goes third in getLeaderboard's argument order, after text and label.
        d_2<ContestResponse> call = ApiClient.getRetrofit().a(ApiService.class).getLeaderboard(text, label, user, param);
        call.a(new f_2<ContestResponse>() {
            @Override
            public void a(d_2<ContestResponse> call, x<ContestResponse> response) {
                view.hideLoading();

                try {
                    if (response.b.getCode().equals("200")) {
                        // A reply without a contest throws here and is reported through showError.
                        view.showOptions(response.b.getContest().getUsers());
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<ContestResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    /**
     * Only the LinearLayout is handed back with the following ids. Failure shows no error text.
     */
    @Override
    public void bindItem(View itemView, int position, String user, String id, String token, String type, String param, LinearLayout event) {
        d_2<ProfileResponse> call = ApiClient.getRetrofit().a(ApiService.class).addFollowing(user, id, token, type, param);
        call.a(new f_2<ProfileResponse>() {
            @Override
            public void a(d_2<ProfileResponse> call, x<ProfileResponse> response) {
                view.hideLoading();

                try {
                    if (response.b.getCode().equals("200")) {
                        view.showItems(response.b.getFollowingIds(), event);
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void a(d_2<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.hideLoading();
            }
        });
    }
}
