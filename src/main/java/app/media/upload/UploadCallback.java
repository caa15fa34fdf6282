/*
 * Retrofit callback that reports the result of a media upload to the owning presenter's view.
 * Every outcome hides the loader first. A body code of "200" deletes the given file if it exists
 * and shows the server message as a success. Any other code shows that message as an error, and a
 * transport failure shows the throwable's message.
 */
package app.media.upload;

import java.io.File;

import app.status.StatusResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadCallback implements Callback<StatusResponse> {
    public final MediaUploadPresenter owner;
    public final File file;

    public UploadCallback(MediaUploadPresenter owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        owner.view.hideLoader();
        try
        {
            // Any exception here, such as a null response.body(), is ignored after the loader has been
            // hidden.
            if(response.body().getCode().equals("200"))
            {
                if(file != null && file.exists())
                    file.delete();
                owner.view.showSuccess(response.body().getMessage());
            }
            else
            {
                owner.view.showError(response.body().getMessage());
            }

        }catch (Exception e){
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        t.printStackTrace();
        owner.view.hideLoader();
        owner.view.showError(t.getMessage());
    }
}
