package app.video.upload.compress;

import android.widget.Toast;

import com.dalvavex.Activity.HomeScreen.HomeActivity;

import f.h.c.post.PostListResponse;
import n.d_2;
import n.f_2;
import n.x;

/**
 * Shows the reply message as a long toast for codes "200" and "201"; any other code shows nothing.
 */
public class ToastCallback implements f_2<PostListResponse> {
    public final HomeActivity activity;

    public ToastCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<PostListResponse> call, x<PostListResponse> response) {
        try
        {
            // Exceptions here, such as a null response.b, are ignored, so no toast appears.
            if(response.b.getCode().equals("200"))
            {
                Toast.makeText(activity,response.b.getMessage(),Toast.LENGTH_LONG).show();


            }
            else if(response.b.getCode().equals("201"))
            {
                Toast.makeText(activity,response.b.getMessage(),Toast.LENGTH_LONG).show();
            }

        }catch (Exception e){}
    }

    @Override
    public void a(d_2<PostListResponse> call, Throwable t) {
        t.printStackTrace();
    }
}
