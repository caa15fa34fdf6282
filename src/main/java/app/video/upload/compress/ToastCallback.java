/*
 * Retrofit callback for a post-list response that shows the server message in a long toast on the
 * given activity when the code is "200" or "201". Other codes show nothing, and a failure only
 * prints its stack trace.
 */
package app.video.upload.compress;

import android.widget.Toast;

import com.dalvavex.Activity.HomeScreen.HomeActivity;

import f.h.c.post.PostListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToastCallback implements Callback<PostListResponse> {
    public final HomeActivity activity;

    public ToastCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {
        try
        {
            // Exceptions here, such as a null response.body(), are ignored, so no toast appears.
            if(response.body().getCode().equals("200"))
            {
                Toast.makeText(activity,response.body().getMessage(),Toast.LENGTH_LONG).show();


            }
            else if(response.body().getCode().equals("201"))
            {
                Toast.makeText(activity,response.body().getMessage(),Toast.LENGTH_LONG).show();
            }

        }catch (Exception e){}
    }

    @Override
    public void onFailure(Call<PostListResponse> call, Throwable t) {
        t.printStackTrace();
    }
}
