package app.listing;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.following.FollowingResponse;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;

import n.d_2;
import n.f_2;
import n.x;

public class CategoryPresenter implements CategoryContract, ItemLoader,MediaBinder
{

    public  CategoryView view;



    public void loadCategories(String token, String userId, String type, String sportId)
    {
        ApiClient.getRetrofit().a(ApiService.class).getAllInterests
                (token,type,sportId,userId).a(new f_2<FollowingResponse>() {
            @Override
            public void a(d_2<FollowingResponse> call, x<FollowingResponse> response) {

                view.hideProgress();
                try {
                    if (response.b.getCode().equals("200")) {
                        view.showCategories(response.b.getResult());
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<FollowingResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

    public CategoryPresenter(CategoryView view) {
        this.view = view;
    }

    @Override
    public void bindItem(View v,int position, String token, String userId, String followingId, String sportId, String id, LinearLayout layout)
    {
        ApiClient.getRetrofit().a(ApiService.class).addFollowing
                (token,userId,followingId,sportId,id).a(new f_2<ProfileResponse>()
        {
            @Override
            public void a(d_2<ProfileResponse> call, x<ProfileResponse> response)
            {
                try
                {
                    view.hideProgress();
                    if (response.b.getCode().equals("200")) {
                        view.showOptions(response.b.getFollowingIds(),layout);
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.hideProgress();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<ProfileResponse> call, Throwable t)
            {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }
}
