package app.listing;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.data.api.users.PagedUsersResponse;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;

import n.d_2;
import n.f_2;
import n.x;

public class ListingPresenter implements ListingContract,MediaBinder
{
    public  ListingView view;

    public ListingPresenter(ListingView view) {
        this.view = view;
    }


    public void loadItems(String token, String userId, String type, String sportId, String id,int position)
    {

        ApiClient.getRetrofit().a(ApiService.class).getInterests
                (token,userId,type,sportId,id,String.valueOf(position)).a(new f_2<PagedUsersResponse>()
        {
            @Override
            public void a(d_2<PagedUsersResponse> call, x<PagedUsersResponse> response)
            {
                view.hideProgress();
                try
                {
                    if (response.b.getCode().equals("200")) {
                        view.showItems(response.b.getResult(),position);
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<PagedUsersResponse> call, Throwable t)
            {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });

    }

    @Override
    public void bindItem(View v, int position, String token, String userId, String followingId, String sportId, String id, LinearLayout layout)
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
