package app.nearby;

import com.google.android.libraries.places.api.Places;
import com.dalvavex.Activity.nearby.NearByMapsActivity;

import app.api.ApiResponse;

import n.d_2;
import n.f_2;
import n.x;

public class PlacesInitCallback implements f_2<ApiResponse>
{
    public final NearByMapsActivity activity;


    public PlacesInitCallback(NearByMapsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(d_2<ApiResponse> call, x<ApiResponse> response)
    {
        try
        {
            if (response.b.getCode().equals("200")) {
                String apiKey = response.b.getData().toString();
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
    public void a(d_2<ApiResponse> call, Throwable t)
    {
        t.printStackTrace();

    }
}
