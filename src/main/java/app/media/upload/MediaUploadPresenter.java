/*
 * Collects post content, media and feedback from the UI, turns local files into multipart parts
 * and sends them through Retrofit calls, reporting each reply back to the UploadView.
 * uploadMediaList is the main path. Images are first downscaled by compressImage and saved as new
 * JPEGs. A video gets a JPEG thumbnail, then is either sent as is or routed to compressVideo by
 * its size and dimensions. The fields mediaParts, thumbnailPart, thumbnailFile, compressedPath and
 * tempFiles carry state between calls, so a later upload can reuse parts left by an earlier one.
 */
package app.media.upload;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.preview.LinkPreviewResponse;
import f.h.a.item.ItemClickListener;
import app.model.user.UserListResponse;
import app.status.StatusResponse;
import app.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The MediaUploadPresenter is used to manipulate the Views and also to do operations on data.
 * It responsible for communicating with the backend layers using UploadView Interface.
 */

public class MediaUploadPresenter implements UploadListener, MediaSelectable, MediaCompressible, ItemClickListener, MediaItemClickListener {
    public Context context;
    /**
     * Most network callbacks return early when this is null, so setting it to null stops pending
     * replies from reaching the view; uploadMediaList's error path and both click handlers use it
     * without that check.
     */
    public UploadView view;
    /**
     * Holds the output path chosen by the last compressVideo call; stays empty until compressVideo
     * runs.
     */
    public String compressedPath = "";
    /**
     * Image and video uploads clear this list before adding their parts; other types send the
     * parts already held.
     */
    public List<MultipartBody.Part> mediaParts = new ArrayList<>();
    /**
     * Set together with thumbnailFile by the video branch of uploadMediaList and sent again by its
     * fallback branch, so a later non-image, non-video upload still carries the last video
     * thumbnail.
     */
    public MultipartBody.Part thumbnailPart = null;
    public File thumbnailFile = null;
    public ProgressDialog progressDialog;
    /**
     * Each file placed in an image or video part is appended here, including an original video
     * that was not compressed; this class only adds to the list.
     */
    public final List<File> tempFiles = new ArrayList<>();

    /**
     * The dialog is built from the given context and is not cancelable, but it is not shown by any
     * method in this class.
     */
    public MediaUploadPresenter(UploadView view, Context context) {
        this.view = view;
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Compress Video");
        progressDialog.setCancelable(false);
    }

    /**
     * Sends the feedback text and screenshot value through searchApi and shows the returned list
     * on a "200" code.
     */
    public void uploadFeedback(String uuid, String time, String userText, String
            screenShot) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<UserListResponse> call = service.searchApi(uuid, time, userText, screenShot);
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                if (view == null) return;
                view.hideLoader();
                try {
                    // A null body throws here, and the catch below turns it into showError with
                    // the exception message.
                    if (response.body().getCode().equals("200")) {
                        view.showItems(response.body().getResult());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            // Failures are logged, the loader is hidden and the error is shown.
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideLoader();
                view.showError(t.getMessage());
            }
        });
    }

    /**
     * Picks a free file name in the public Movies folder, sets compressedPath to a new file under
     * the app's own external "Shport/MyFolder/Video" folder, and assembles ffmpeg-style arguments
     * targeting 800x600, 30 fps, mpeg4 and 800k video bitrate.
     */
    public final void compressVideo(String path) {
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

        File file = new File(mediaStorageDir, StringUtils.buildFileName("compress_video", ".mp4"));
        // Starts with the plain name and retries with counters 1, 2, 3 and so on until the name is
        // not taken on disk.
        for (int c = 1; file.exists(); c++)
            file = new File(mediaStorageDir, StringUtils.buildFileName("compress_video", c, ".mp4"));

        String src = "startTrim: src: " + path;
        String dest = "startTrim: dest: " + file.getAbsolutePath();
        File rootFile = new File(context.getExternalFilesDir("Shport"), "MyFolder/Video");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }

        // The name is the current time in milliseconds, e.g. "1700000000000.mp4", so the path is
        // unique only per millisecond.
        compressedPath = rootFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4";
        // The compression command is only built here, it is not executed.
        String[] command = new String[]{"-y",
                "-i",
                path,
                "-s",
                "800x600",
                "-vf",
                "setsar=sar=1/1",
                "-r",
                "30",
                "-vcodec",
                "mpeg4",
                "-b:v",
                "800k",
                "-b:a",
                "48000",
                "-ac",
                "2",
                "-ar",
                "44100",
                compressedPath};
    }

    /**
     * Reads the duration in milliseconds and truncates to whole seconds, so 90,500 ms returns 90.
     */
    public int getVideoDurationSeconds(String videoPath) {
        Uri uri = Uri.fromFile(new File(videoPath));
        MediaPlayer mp = MediaPlayer.create(context, uri);
        int duration = mp.getDuration();
        mp.release();
        return (int) TimeUnit.MILLISECONDS.toSeconds(duration);
    }

    /**
     * Returns the height from the file's metadata, or 0 when any metadata read or parse fails.
     */
    public int getVideoHeight(String videoPath) {
        MediaMetadataRetriever retriever;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // Missing duration metadata makes parseLong throw, which also yields 0 even if the
            // height itself is readable.
            long timeInMilliSec = Long.parseLong(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            Integer width = Integer.valueOf(retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            Integer height = Integer.valueOf(retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            retriever.release();
            return height;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Same metadata reads as getVideoHeight but returns the width; any failure yields 0.
     */
    public int getVideoWidth(String videoPath) {
        MediaMetadataRetriever retriever;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            long timeInMilliSec = Long.parseLong(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            Integer width = Integer.valueOf(retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            Integer height = Integer.valueOf(retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            retriever.release();
            return width;

        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Builds optional "image_a" and "image_b" parts and sends them with the poll text fields
     * through savePollPost; both paths must be non-null.
     */
    public void uploadMediaRequest(String uuid, String time, String question, String language,
                                   String opinion, String category, String sub_category, String a,
                                   String b, String imageAPath, String imageBPath) {
        MultipartBody.Part imageA = null, imageB = null;
        // An empty path leaves the part null, so the poll is sent without that image.
        if (!imageAPath.equalsIgnoreCase("")) {
            File fileA = new File(imageAPath);
            RequestBody rbA = RequestBody.create(MediaType.parse("multipart/form-data"), fileA);
            imageA = MultipartBody.Part.createFormData("image_a", fileA.getName(), rbA);
        }
        if (!imageBPath.equalsIgnoreCase("")) {
            File fileB = new File(imageBPath);
            RequestBody rbB = RequestBody.create(MediaType.parse("multipart/form-data"), fileB);
            imageB = MultipartBody.Part.createFormData("image_b", fileB.getName(), rbB);
        }

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<StatusResponse> call = service.savePollPost(uuid, time, question, language, opinion, category, sub_category, a, b, imageA, imageB);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (view == null) return;
                // Any exception, including a null body, is reported to the view.
                try {
                    view.hideLoader();
                    if (response.body().getCode().equals("200")) {
                        view.showSuccess(response.body().getMessage());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            // Failures are logged, the loader is hidden and the error is shown.
            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideLoader();
                view.showError(t.getMessage());
            }
        });
    }

    /**
     * Forwards the click to the view unchanged; view must not be null here.
     */
    @Override
    public void onItemClick(View v, int position) {
        view.onViewClick(v, position);
    }

    /**
     * The list, thumbnail part and thumbnail file used here are the parameters, which shadow the
     * fields of the same names.
     */
    public final void enqueueUpload(String uuid, String time, String challengeId, String question, String
            opinion, String language, String category, String subCategory, String type, String
                                      blockTag, List<MultipartBody.Part> mediaParts, String link, MultipartBody.Part
                                      thumbnailPart, File thumbnailFile) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<StatusResponse> call = service.savePostWithMedia(uuid, time, challengeId, question, opinion, language, category, subCategory, type, blockTag, link, mediaParts, thumbnailPart);
        // The reply goes to UploadCallback, which receives this presenter and the thumbnail file.
        call.enqueue(new UploadCallback(this, thumbnailFile));

    }

    /**
     * Sends a challenge post with at most one image under the "image[]" form name through
     * saveChallengePost; an empty path sends no image.
     */
    public void postWithImage(String uuid, String time, String challengeId, String question, String opinion, String language, String category, String subCategory, String imagePath) {
        MultipartBody.Part image = null;
        if (!imagePath.equalsIgnoreCase("")) {
            File file = new File(imagePath);
            RequestBody rb = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            image = MultipartBody.Part.createFormData("image[]", file.getName(), rb);
        }
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<StatusResponse> call = service.saveChallengePost(uuid, time, challengeId, question, opinion, language, category, subCategory, image);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (view == null) return;
                try {
                    view.hideLoader();
                    if (response.body().getCode().equals("200")) {
                        view.showSuccess(response.body().getMessage());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideLoader();
                view.showError(t.getMessage());
            }
        });
    }

    /**
     * Branches on mediaType ignoring case: "image" compresses and sends every path, "video"
     * handles only the first path, and any other value sends the parts held in the fields.
     */
    public void uploadMediaList(String uuid, String time, String challengeId, String question, String
            opinion, String language, List<String> media, String category, String subCategory, String
                                        type, String blockTag, String mediaType, String link) {
        int duration;

        try {
            if (mediaType.equalsIgnoreCase("image")) {

                if (media.size() > 0) {

                    // Clearing first means repeated image uploads do not pile up parts from
                    // earlier calls.
                    mediaParts.clear();
                    for (int i = 0; i < media.size(); i++) {
                        // Each item is recompressed to a new JPEG, and that new file, not the
                        // original, is uploaded.
                        String path = compressImage(media.get(i));
                        File file = new File(path);

                        RequestBody rb = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                        mediaParts.add(MultipartBody.Part.createFormData("image[]", file.getName(), rb));
                        tempFiles.add(file);
                    }
                    enqueueUpload(uuid, time, challengeId, question, opinion, language, category,
                            subCategory, type, blockTag, mediaParts, link, null, null);
                }
            } else if (mediaType.equalsIgnoreCase("video")) {
                if (media.size() > 0) {
                    String path = media.get(0);
                    duration = getVideoDurationSeconds(path);
                    int file_size = 0;
                    try {
                        // Integer division truncates to whole megabytes, so a 16.9 MB file counts
                        // as 16 and a 15.9 MB file as 15.
                        file_size = Integer.parseInt(String.valueOf(new File(path).length() / 1024 / 1024));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The thumbnail is saved as JPEG quality 80 and attached as "videothumbnail"
                    // before the size check, so it exists even when the video goes to
                    // compressVideo.
                    Bitmap bmp = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                    String fileNames = createImageFile();
                    try {
                        FileOutputStream out = new FileOutputStream(fileNames);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    thumbnailFile = new File(fileNames);
                    RequestBody rbThumb = RequestBody.create(MediaType.parse("multipart/form-data"), thumbnailFile);
                    thumbnailPart = MultipartBody.Part.createFormData("videothumbnail", thumbnailFile.getName(), rbThumb);
                    // A 1920x1080 video has height 1080 > 800 and goes to compressVideo; an
                    // 800x600 clip of 15 MB skips both checks and is uploaded unchanged with its
                    // thumbnail.
                    if (getVideoHeight(path) > 800 || getVideoWidth(path) > 600) {
                        compressVideo(path);
                    } else if (file_size >= 16) {
                        compressVideo(path);
                    } else {
                        // The original video path is sent as is under the same "image[]" form name
                        // used for images.
                        mediaParts.clear();
                        File file = new File(media.get(0));
                        RequestBody rb = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                        mediaParts.add(MultipartBody.Part.createFormData("image[]", file.getName(), rb));
                        tempFiles.add(file);
                        enqueueUpload(uuid, time, challengeId, question, opinion, language, category,
                                subCategory, type, blockTag, mediaParts, link, thumbnailPart, thumbnailFile);
                    }
                }
            } else {
                // Reuses whatever mediaParts, thumbnailPart and thumbnailFile hold from earlier
                // calls, or the empty list and nulls on a fresh presenter.
                enqueueUpload(uuid, time, challengeId, question, opinion, language, category,
                        subCategory, type, blockTag, mediaParts, link, thumbnailPart, thumbnailFile);
            }
        } catch (Exception e) {
            // Exceptions reach the view here, while Errors are only printed below.
            view.showError(e.getMessage());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Requests link preview data for the URL and passes the data and link id, as a string, to
     * showResult.
     */
    public void sendRequest(String uuid, String time, String url) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<LinkPreviewResponse> call = service.getFandomLinkData(uuid, time, url);
        call.enqueue(new Callback<LinkPreviewResponse>() {
            @Override
            public void onResponse(Call<LinkPreviewResponse> call, Response<LinkPreviewResponse> response) {
                if (view == null) return;
                view.hideLoader();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showResult(response.body().getData(), String.valueOf(response.body().getLinkId()));
                    } else {
                        // On a non-"200" reply the code itself, not a message, is shown.
                        view.showError(response.body().getCode());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LinkPreviewResponse> call, Throwable t) {
                // Failures are only printed; no view call is made.
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns a millisecond-named JPEG path under "Shport/MyFolder/Images" without creating the
     * file; the caller creates it by opening a FileOutputStream.
     */
    public String createImageFile() {

        File rootFile = new File(context.getExternalFilesDir("Shport"), "MyFolder/Images");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        return rootFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Downscales an image to fit 800 wide by 816 high, applies its EXIF rotation and saves it as a
     * new JPEG at quality 80, returning the new path.
     */
    public String compressImage(String imageUri) {
        String filePath = null;
        float maxHeight = 816.0f;
        float maxWidth = 800.0f;
        Bitmap scaledBitmap = null;
        Uri uri = Uri.parse(imageUri);
        // A content URI resolves to its DATA column; when the query gives no cursor, the URI's own
        // path is used as the file path.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            filePath = cursor.getString(idx);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions into options and does not load pixels.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        // For a 4000x3000 photo the ratio is 1.0 against 0.98, so the width branch gives 800x600;
        // a 3000x4000 photo gives 0 and the height branch yields 612x816.
        float imgRatio = actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

        // Images already within 800x816 keep their size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

        // Pick the smaller of both ratios, then grow it until the decoded image fits twice the target pixel count
        int sourceHeight = options.outHeight;
        int sourceWidth = options.outWidth;
        int sampleSize = 1;
        // For the 4000x3000 example both ratios round to 5, and 12,000,000 / 25 = 480,000 pixels
        // already fits under 960,000, so the sample size stays 5.
        if (sourceHeight > actualHeight || sourceWidth > actualWidth) {
            int heightRatio = Math.round((float) sourceHeight / actualHeight);
            int widthRatio = Math.round((float) sourceWidth / actualWidth);
            sampleSize = Math.min(heightRatio, widthRatio);
        }
        float sourcePixels = sourceWidth * sourceHeight;
        float maxPixels = actualWidth * actualHeight * 2;
        while (sourcePixels / (sampleSize * sampleSize) > maxPixels) {
            sampleSize++;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[200 * 1024];
        try {
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        // outWidth and outHeight now describe the sampled bitmap, so in the example 800 / 800
        // gives a scale of 1.0.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The sampled bitmap is centred on the target canvas, then the matrix stretches it around
        // the centre to fill the target size exactly.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // EXIF values 6, 3 and 8 rotate by 90, 180 and 270 degrees; any other value leaves the
            // matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            String log2 = "Exif: " + orientation;
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                String log3 = "Exif: " + orientation;
            } else if (orientation == 3) {
                matrix.postRotate(180);
                String log4 = "Exif: " + orientation;
            } else if (orientation == 8) {
                matrix.postRotate(270);
                String log5 = "Exif: " + orientation;
            }
            // Rotation is applied to the already scaled bitmap, so a 90-degree turn swaps 800x600
            // to 600x800.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

        } catch (IOException e) {

            e.printStackTrace();
        }
        // The result is written to a new file, so the original image is left unchanged.
        String fileNames = createImageFile();
        try {
            FileOutputStream out = new FileOutputStream(fileNames);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fileNames;
    }

    /**
     * Forwards the click to the view's bindView without a null check on view.
     */
    @Override
    public void onItemClick2(View v, int position) {
        view.bindView(v, position);

    }
}
