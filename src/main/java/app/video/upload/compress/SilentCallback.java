package app.video.upload.compress;

import com.dalvavex.Activity.HomeScreen.HomeActivity;

import app.status.StatusResponse;
import n.d_2;
import n.f_2;
import n.x;

/**
 * Ignores the reply: the activity argument is not kept and the "200" branch does nothing.
 */
public class SilentCallback implements f_2<StatusResponse> {

    public SilentCallback(HomeActivity activity) {
    }

    @Override
    public void a(d_2<StatusResponse> call, x<StatusResponse> response) {
        try
        {
            if(response.b.getCode().equals("200"))
            {
            }

        }catch (Exception e){}
    }

    @Override
    public void a(d_2<StatusResponse> call, Throwable t) {
        // Failures are only printed.
        t.printStackTrace();
    }
}
