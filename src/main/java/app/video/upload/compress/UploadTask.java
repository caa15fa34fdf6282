/*
 * Runnable that sends one multipart post, with its text fields, media parts and thumbnail part,
 * through the Retrofit API service and reports the result to the uploader's view.
 * VideoUploader.startUpload posts it to the main looper. run only enqueues the call, so Retrofit
 * later delivers the reply or failure to the anonymous callback. Unless the view is null by then,
 * each outcome calls onUploadStart, which hides the upload layout, and shows a message. A "200"
 * code also deletes the thumbnail file.
 */
package app.video.upload.compress;

import java.io.File;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.status.StatusResponse;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadTask implements  Runnable  {
    public final VideoUploader parent;
    public final String token;
    public final String userId;
    public final String title;
    public final String description;
    public final String category;
    public final String latitude;
    public final String longitude;
    public final String tags;
    public final String privacy;
    public final String location;
    public final String mediaType;
    /**
     * Raw list of the multipart parts built by VideoUploader, passed to savePostWithMedia as
     * given.
     */
    public final List mediaFiles;
    public final MultipartBody.Part thumbnailPart;
    public final File thumbnailFile;

    public UploadTask(VideoUploader parent, String token, String userId, String title, String description, String category, String latitude, String longitude, String tags, String privacy, String location, String mediaType, List mediaFiles, MultipartBody.Part thumbnailPart, File thumbnailFile) {
        this.parent = parent;
        this.token = token;
        this.userId = userId;
        this.title = title;
        this.description = description;
        this.category = category;
        this.latitude = latitude;
        this.longitude = longitude;
        this.tags = tags;
        this.privacy = privacy;
        this.location = location;
        this.mediaType = mediaType;
        this.mediaFiles = mediaFiles;
        this.thumbnailPart = thumbnailPart;
        this.thumbnailFile = thumbnailFile;
    }

    @Override
    public void run() {

        // A new service is created from the shared Retrofit client on each run. The token and user
        // id go first, then the post fields, the media parts and the thumbnail part, which stays
        // null unless a video thumbnail was built.
        Call<StatusResponse> response = ApiClient.getRetrofit().create(ApiService.class)
                .savePostWithMedia(token, userId, title, description, category, latitude, longitude, tags
                        , privacy, location, mediaType, mediaFiles, thumbnailPart);

        response.enqueue(new Callback<StatusResponse>() {

            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // The view is read when the reply arrives, not when the task was built. If it is
                // null by then, nothing is reported and the thumbnail file is kept.
                if (parent.view == null) return;

                parent.view.onUploadStart();
                try
                {

                    if(response.body().getCode().equals("200"))
                    {
                        // The thumbnail file is deleted only after a "200" code; after an error
                        // code or a failure it stays on disk.
                        if(thumbnailFile != null && thumbnailFile.exists())
                            thumbnailFile.delete();
                        parent.view.showSuccess(response.body().getMessage());

                    }
                    else
                    {
                        parent.view.showError(response.body().getMessage());
                    }

                }catch (Exception e){
                    // Covers exceptions from the branch above, such as a null response.body(). The
                    // message shown may be null.
                    parent.view.onUploadStart();
                    parent.view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                if (parent.view == null) return;
                t.printStackTrace();
                parent.view.showError(t.getMessage());
                parent.view.onUploadStart();
            }
        });

    }
}
