/*
 * Sends match and match-date requests and passes the answers on to an UpcomingMatchView. Three
 * methods fetch match lists and deliver them through showLiveMatches with index 0. Two methods
 * fetch a numbered page of dates and deliver it through showMatchDates. Every callback returns at
 * once when view has been cleared, and otherwise hides loading. A non-"200" code, an exception
 * while reading the body, or a network failure is reported through showError.
 */
package app.upcoming;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.MatchDatesResponse;

import com.dalvavex.Api.LiveMatchModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingMatchPresenter implements UpcomingMatchPresenterContract {

    /**
     * Public so the fragments can set it to null when their view is destroyed. Answers that come
     * after that are dropped.
     */
    public UpcomingMatchView view;

    public UpcomingMatchPresenter(UpcomingMatchView view) {
        this.view = view;
    }

    /**
     * Sends getLiveMatches. userId is sent as given, and the fragments pass the session's sportsId
     * in that position.
     */
    public void loadLiveMatches(final String userId, String token) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<LiveMatchModel> call = service.getLiveMatches(userId,token);
        call.enqueue(new Callback<LiveMatchModel>() {

            @Override
            public void onResponse(Call<LiveMatchModel> call, final Response<LiveMatchModel> response) {
                if (view == null) return;
                view.hideLoading();
                // A null body makes getCode throw, and the catch then shows that exception's
                // message so the screen still gets a response.
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showLiveMatches(response.body().getList(),0);
                    }
                    else {
                        view.showError(response.body().getMessage());
                    }
                } catch(Exception e){
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<LiveMatchModel> call, Throwable t) {
                t.printStackTrace();
                if (view == null) return;
                // The error is shown before loading is hidden, and both are skipped once the view
                // has been cleared.
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    /**
     * Sends getUpcomingMatches for the given date and answers through showLiveMatches, the same
     * path as loadLiveMatches.
     */
    public void loadPastMatches(final String userId, String token,String date) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<LiveMatchModel> call = service.getUpcomingMatches(userId,token,date);
        call.enqueue(new Callback<LiveMatchModel>() {

            @Override
            public void onResponse(Call<LiveMatchModel> call, final Response<LiveMatchModel> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showLiveMatches(response.body().getList(),0);
                    }
                    else {
                        view.showError(response.body().getMessage());
                    }
                } catch(Exception e){
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<LiveMatchModel> call, Throwable t) {
                t.printStackTrace();
                if (view == null) return;
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }
    /**
     * Sends getPastMatches for one date. The answer is a match list, delivered through
     * showLiveMatches with index 0; PastMatchFragment calls this for its selected date.
     */
    public void loadMatchDates(final String userId, String token,String date) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<LiveMatchModel> call = service.getPastMatches(userId,token,date);
        call.enqueue(new Callback<LiveMatchModel>() {

            @Override
            public void onResponse(Call<LiveMatchModel> call, final Response<LiveMatchModel> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showLiveMatches(response.body().getList(),0);
                    }
                    else {
                        view.showError(response.body().getMessage());
                    }
                } catch(Exception e){
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<LiveMatchModel> call, Throwable t) {
                t.printStackTrace();
                if (view == null) return;
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }
    /**
     * Sends getUpcomingMatchesDate for page pageNum. pageNum is sent as an int, unlike the string
     * ids, and a "200" answer's date list goes to showMatchDates.
     */
    public void loadPastMatchPage(final String userId, String token,int pageNum) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<MatchDatesResponse> call = service.getUpcomingMatchesDate(userId,token,pageNum);
        call.enqueue(new Callback<MatchDatesResponse>() {

            @Override
            public void onResponse(Call<MatchDatesResponse> call, final Response<MatchDatesResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showMatchDates(response.body().getMatchDates());
                    }
                    else {
                        view.showError(response.body().getMessage());
                    }
                } catch(Exception e){
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<MatchDatesResponse> call, Throwable t) {
                t.printStackTrace();
                if (view == null) return;
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }
    /**
     * Sends getPastMatchesDate for page pageNum. PastMatchFragment calls it for page 1 on
     * creation, and its scroll listener calls it for each later page.
     */
    public void loadUpcomingMatchPage(final String userId, String token,int pageNum) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<MatchDatesResponse> call = service.getPastMatchesDate(userId,token,pageNum);
        call.enqueue(new Callback<MatchDatesResponse>() {

            @Override
            public void onResponse(Call<MatchDatesResponse> call, final Response<MatchDatesResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showMatchDates(response.body().getMatchDates());
                    }
                    else {
                        view.showError(response.body().getMessage());
                    }
                } catch(Exception e){
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<MatchDatesResponse> call, Throwable t) {
                t.printStackTrace();
                if (view == null) return;
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }
}
