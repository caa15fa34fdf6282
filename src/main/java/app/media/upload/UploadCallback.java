package app.media.upload;

import java.io.File;

import app.status.StatusResponse;
import n.d_2;
import n.f_2;
import n.x;

/**
 * Reply handler for an upload tied to one local file, which is deleted only after a "200" reply
 * code.
 */
public class UploadCallback implements f_2<StatusResponse> {
    public final MediaUploadPresenter owner;
    public final File file;

    public UploadCallback(MediaUploadPresenter owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void a(d_2<StatusResponse> call, x<StatusResponse> response) {
        owner.view.hideLoader();
        try
        {
            // Any exception here, such as a null response.b, is ignored after the loader has been
            // hidden.
            if(response.b.getCode().equals("200"))
            {
                if(file != null && file.exists())
                    file.delete();
                owner.view.showSuccess(response.b.getMessage());
            }
            else
            {
                owner.view.showError(response.b.getMessage());
            }

        }catch (Exception e){
        }
    }

    @Override
    public void a(d_2<StatusResponse> call, Throwable t) {
        t.printStackTrace();
        owner.view.hideLoader();
        owner.view.showError(t.getMessage());
    }
}
