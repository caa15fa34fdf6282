/*
 * Loads quiz live state, details and winners, toggles the user's interest in a quiz and follows a
 * user, each through a Retrofit call answered on the QuizDetailsView. Every callback first hides
 * progress, then shows the reply on a "200" code or its message otherwise. Unlike the upload
 * presenter, no callback checks the view for null, so the view must stay valid until replies
 * arrive.
 */
package app.quiz.details;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.itemlist.ItemListResponse;
import app.quiz.detail.QuizDetailResponse;
import app.quiz.list.QuizResponse;
import app.quiz.live.LiveQuizResponse;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The QuizDetailsPresenter is used to manipulate the Views and also to do operations on data.
 * It responsible for communicating with the backend layers using QuizDetailsView Interface.
 */

public class QuizDetailsPresenter implements QuizDetailsPresenterContract, MediaBinder {
    public QuizDetailsView view;

    public QuizDetailsPresenter(QuizDetailsView view) {
        this.view = view;
    }

    /**
     * Asks checkQuizStart whether the quiz is live and passes the returned live flag string to
     * showMessage.
     */
    public void loadQuizDetails(final String uuid, String time, String quizId) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<LiveQuizResponse> call = service.checkQuizStart(uuid, time, quizId);
        call.enqueue(new Callback<LiveQuizResponse>() {
            @Override
            public void onResponse(Call<LiveQuizResponse> call, Response<LiveQuizResponse> response) {
                view.hideProgress();
                try {
                    // A null body throws here and is shown through the catch as an error.
                    if (response.body().getCode().equals("200")) {
                        view.showMessage(response.body().getIsLiveQuiz());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<LiveQuizResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });

    }

    /**
     * Unlike loadQuizDetails, the service call takes time first and uuid last; the response is
     * also logged before the view is updated.
     */
    public void loadQuizStatus(final String uuid, String time, String quizId) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<QuizResponse> call = service.getQuizDetails(time, quizId, uuid);
        call.enqueue(new Callback<QuizResponse>() {
            @Override
            public void onResponse(Call<QuizResponse> call, Response<QuizResponse> response) {
                android.util.Log.d(QuizDetailsPresenter.class.getName(), response.toString());
                view.hideProgress();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showResult(response.body().getQuiz());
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
                view.hideProgress();
            }
        });

    }

    /**
     * Shows the winners nested in the returned quiz; a missing quiz throws inside the try and is
     * reported as an error.
     */
    public void loadQuizWinners(final String uuid, String time, String quizId) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<QuizDetailResponse> call = service.getQuizInterestedUsers(time, quizId, uuid);
        call.enqueue(new Callback<QuizDetailResponse>() {
            @Override
            public void onResponse(Call<QuizDetailResponse> call, Response<QuizDetailResponse> response) {
                view.hideProgress();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showList(response.body().getQuiz().getWinners());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<QuizDetailResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

    /**
     * Sends isInterested to add or remove interest, and only signals onSuccess, without any
     * returned data.
     */
    public void joinQuiz(String uuid, String time, String quizId, String isInterested) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<ItemListResponse> call = service.addRemoveQuizInterest(uuid, time, quizId, isInterested);
        call.enqueue(new Callback<ItemListResponse>() {
            @Override
            public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                view.hideProgress();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.onSuccess();
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ItemListResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });

    }

    /**
     * Sends quizId in the third argument of addFollowing along with type and isFollowing, then
     * shows the returned following ids inside the given layout.
     */
    @Override
    public void bindItem(View v, int position, String uuid, String time, String quizId, String type, String isFollowing, LinearLayout layout) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<ProfileResponse> call = service.addFollowing(uuid, time, quizId, type, isFollowing);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                view.hideProgress();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showImages(response.body().getFollowingIds(), layout);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }
}
