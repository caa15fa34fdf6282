/*
 * Runnable that shows a short toast, using the uploader's context, saying the video is too large
 * to upload; trimVideo posts it to the main looper.
 */
package app.video.upload.compress;

import android.widget.Toast;

public class OversizeToast implements  Runnable {
    public final VideoUploader uploader;

    public OversizeToast(VideoUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        Toast.makeText(uploader.context, "Can't upload. Video size too large", Toast.LENGTH_SHORT).show();
    }
}
