/*
 * Retrofit callback for a status response that takes no visible action. The activity passed in is
 * not kept, a "200" code does nothing, other codes and exceptions are ignored, and a failure only
 * prints its stack trace.
 */
package app.video.upload.compress;

import com.dalvavex.Activity.HomeScreen.HomeActivity;

import app.status.StatusResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SilentCallback implements Callback<StatusResponse> {

    public SilentCallback(HomeActivity activity) {
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        try
        {
            if(response.body().getCode().equals("200"))
            {
            }

        }catch (Exception e){}
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        t.printStackTrace();
    }
}
