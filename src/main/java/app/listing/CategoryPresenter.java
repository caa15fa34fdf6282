/*
 * Presenter for a category screen: loadCategories fetches interest sections, bindItem follows an
 * item, and both report back through the CategoryView field. Both requests are enqueued with
 * Retrofit, so their callbacks run later and reach the screen only through view. A reply counts as
 * success only when the body's code string equals "200". Any other code shows the body's message,
 * and an exception such as a missing body shows the exception's message. Every path here hides
 * progress and none shows it, so the caller shows progress before calling.
 */
package app.listing;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.following.FollowingResponse;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryPresenter implements CategoryContract, ItemLoader,MediaBinder
{

    public  CategoryView view;



    /**
     * getAllInterests takes its arguments as token, type, sportId, userId, which is not the order
     * of this method's parameters.
     */
    public void loadCategories(String token, String userId, String type, String sportId)
    {
        ApiClient.getRetrofit().create(ApiService.class).getAllInterests
                (token,type,sportId,userId).enqueue(new Callback<FollowingResponse>() {
            @Override
            public void onResponse(Call<FollowingResponse> call, Response<FollowingResponse> response) {

                // Progress is hidden before the body is read, so it is cleared even when reading
                // the body throws.
                view.hideProgress();
                try {
                    // A null body throws NullPointerException here, which the catch below turns
                    // into showError.
                    if (response.body().getCode().equals("200")) {
                        view.showCategories(response.body().getResult());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<FollowingResponse> call, Throwable t) {
                // A network or conversion failure has no body, so only the throwable's message
                // reaches the view.
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

    /**
     * The view must be set before any request completes, because every callback uses it.
     */
    public CategoryPresenter(CategoryView view) {
        this.view = view;
    }

    /**
     * Follows followingId for userId through addFollowing. On success, the server's list of
     * followed ids and the caller's layout go unchanged to showOptions.
     */
    @Override
    public void bindItem(View v,int position, String token, String userId, String followingId, String sportId, String id, LinearLayout layout)
    {
        ApiClient.getRetrofit().create(ApiService.class).addFollowing
                (token,userId,followingId,sportId,id).enqueue(new Callback<ProfileResponse>()
        {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response)
            {
                try
                {
                    // Progress is hidden inside the try, so the catch hides it again for the case
                    // where an exception comes first.
                    view.hideProgress();
                    if (response.body().getCode().equals("200")) {
                        view.showOptions(response.body().getFollowingIds(),layout);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.hideProgress();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t)
            {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }
}
