package app.video.upload.compress;

import com.dalvavex.Activity.HomeScreen.HomeActivity;

import app.model.result.BaseResponse;
import n.d_2;
import n.f_2;
import n.x;

/**
 * Ignores the reply: the activity argument is not kept and the "200" branch does nothing.
 */
public class SilentCallback implements f_2<BaseResponse> {

    public SilentCallback(HomeActivity activity) {
    }

    @Override
    public void a(d_2<BaseResponse> call, x<BaseResponse> response) {
        try
        {
            if(response.b.getCode().equals("200"))
            {
            }

        }catch (Exception e){}
    }

    @Override
    public void a(d_2<BaseResponse> call, Throwable t) {
        // Failures are only printed.
        t.printStackTrace();
    }
}
