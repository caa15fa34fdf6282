/*
 * Receives the backend reply that carries the Places API key and initialises the Google Places
 * client for NearByMapsActivity. When the body code is "200", the data's toString value is used as
 * the key, and Places is initialised with the application context. Failures and exceptions are
 * only printed, so Places stays uninitialised until another reply succeeds.
 */
package app.nearby;

import com.google.android.libraries.places.api.Places;
import com.dalvavex.Activity.nearby.NearByMapsActivity;

import app.api.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlacesInitCallback implements Callback<ApiResponse>
{
    public final NearByMapsActivity activity;


    public PlacesInitCallback(NearByMapsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response)
    {
        try
        {
            if (response.body().getCode().equals("200")) {
                String apiKey = response.body().getData().toString();
                // The isInitialized check makes repeat replies harmless, because only the first
                // key received is ever applied.
                if (!Places.isInitialized())
                {
                    Places.initialize(activity.getApplicationContext(), apiKey);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t)
    {
        t.printStackTrace();

    }
}
