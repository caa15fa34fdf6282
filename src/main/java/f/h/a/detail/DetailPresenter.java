/*
 * Sends quiz, challenge, leaderboard and follow requests through ApiService and routes each reply
 * to one DetailView method. Every request is enqueued asynchronously, and every callback calls
 * hideLoading. A reply then shows data when the body's code string is "200" and the server message
 * otherwise. Network failures print the stack trace and, except in bindItem, pass the throwable's
 * message to showError. These callbacks use view without a null check, so it must stay non-null
 * until every enqueued reply has arrived.
 */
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailPresenter implements DetailBase, MediaBinder {

    /**
     * Assigned only in the constructor here; each callback reads it when the reply arrives, not
     * when the request is made.
     */
    public DetailView view;

    public DetailPresenter(DetailView view) {
        this.view = view;
    }

    public void updateDetail(String user, String text, String label, String param, String event) {
        // Argument order: label goes before text in the addUserQuizScore call, the reverse of this
        // method's parameters, and event is passed last.
        Call<QuizResponse> call = ApiClient.getRetrofit().create(ApiService.class).addUserQuizScore(user, label, text, param, event);
        call.enqueue(new Callback<QuizResponse>() {
            @Override
            public void onResponse(Call<QuizResponse> call, Response<QuizResponse> response) {
                view.hideLoading();

                try {
                    // Code "200" shows the whole QuizResponse, while "201" and any other code both
                    // show the server message. A null body, as Retrofit gives for a non-2xx HTTP
                    // status, throws a NullPointerException that the catch turns into showError.
                    if (response.body().getCode().equals("200")) {
                        view.showDetail(response.body());
                    } else if (response.body().getCode().equals("201")) {
                        view.showError(response.body().getMessage());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    // Exception messages can be null, so showError must accept a null string.
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<QuizResponse> call, Throwable t) {
                // On failure the error is shown first and loading ends after, the reverse of
                // onResponse.
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    public void loadDetail(String user, String text, String label) {
        // Same reply handling as updateDetail, but through checkQuizUserScore with user, text and
        // label in this method's own order.
        Call<QuizResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                .checkQuizUserScore(user, text, label);
        call.enqueue(new Callback<QuizResponse>() {
            @Override
            public void onResponse(Call<QuizResponse> call, Response<QuizResponse> response) {
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        view.showDetail(response.body());
                    } else if (response.body().getCode().equals("201")) {
                        view.showError(response.body().getMessage());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<QuizResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    public void removeDetail(String user, String text, String label) {
        // Fetches challenge details; on code "200", getList() feeds showResult, whose parameter is
        // a single Challenge.
        Call<ChallengeResponse> call = ApiClient.getRetrofit().create(ApiService.class).getChallengeDetails(user, text, label);
        call.enqueue(new Callback<ChallengeResponse>() {
            @Override
            public void onResponse(Call<ChallengeResponse> call, Response<ChallengeResponse> response) {
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        view.showResult(response.body().getList());

                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ChallengeResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    public void saveDetail(String user, String text, String label, String param, String event) {
        // Sends all five arguments to answerChallenge in this method's order and reports the
        // resulting Challenge the same way as removeDetail.
        Call<ChallengeResponse> call = ApiClient.getRetrofit().create(ApiService.class).answerChallenge(user, text, label, param, event);
        call.enqueue(new Callback<ChallengeResponse>() {
            @Override
            public void onResponse(Call<ChallengeResponse> call, Response<ChallengeResponse> response) {
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        view.showResult(response.body().getList());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ChallengeResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    public void setStatus(String user, String text, String label, String param) {
        // getLeaderboard takes text, label, user, param, so user moves from first to third place
        // in this call.
        Call<ContestResponse> call = ApiClient.getRetrofit().create(ApiService.class).getLeaderboard(text, label, user, param);
        call.enqueue(new Callback<ContestResponse>() {
            @Override
            public void onResponse(Call<ContestResponse> call, Response<ContestResponse> response) {
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        // The user list sits two levels down, under getContest(); if getContest()
                        // returns null, the call throws and the catch reports it.
                        view.showOptions(response.body().getContest().getUsers());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ContestResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    @Override
    public void bindItem(View itemView, int position, String user, String id, String token, String type, String param, LinearLayout event) {
        // Follow request through addFollowing; the LinearLayout is handed back untouched with the
        // returned following ids.
        Call<ProfileResponse> call = ApiClient.getRetrofit().create(ApiService.class).addFollowing(user, id, token, type, param);
        // event is captured by this anonymous callback, so it must stay effectively final.
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        view.showItems(response.body().getFollowingIds(), event);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // A failed follow request only logs and ends loading; no error text reaches the
                // view.
                t.printStackTrace();
                view.hideLoading();
            }
        });
    }
}
