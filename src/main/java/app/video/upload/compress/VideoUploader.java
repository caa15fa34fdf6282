/*
 * Prepares the media for a post and hands it to the upload pipeline. Each image is resolved
 * through the content resolver, scaled down, rotated per EXIF and written to a new JPEG, which is
 * added as an "image[]" part. For a video, only the first entry is used and a JPEG thumbnail is
 * made from it. A video at most 1280 on both sides and under 16 MB is sent as it is; otherwise
 * FFmpeg re-encodes it, and the result is sent only if it is under 16 MB. Accepted media ends in
 * startUpload, which posts an UploadTask to the main looper. The parts, thumbnail and file lists
 * live in fields that are only added to here, never cleared.
 */
package app.video.upload.compress;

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
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;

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

public class VideoUploader implements   VideoUploadListener {
    /**
     * Used for MediaPlayer, the content resolver, the app storage folders and toasts.
     */
    public Context context;
    /**
     * Read on the main looper by showFailure and by each UploadTask callback.
     */
    public VideoUploadView view;
    public VideoUploader(VideoUploadView view, Context context) {
        this.view = view;
        this.context = context;
    }
    /**
     * Parts for the post, all under the name "image[]", whether they hold images or a video; the
     * same list object goes to each UploadTask.
     */
    public List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * Set only on the video path, where it is sent as "videothumbnail"; for image posts it stays
     * null unless a video was prepared earlier.
     */
    public MultipartBody.Part thumbnailPart = null;
    public File thumbnailFile = null;
    /**
     * Records each file added as a part, including the original video when it is sent without
     * re-encoding.
     */
    public final List<File> tempFiles = new ArrayList<>();



    /**
     * Branches on mediaType, ignoring case, while MEDIA_TYPE is the value sent to the server. An
     * empty mediaFiles list sends nothing for images or video. For a large video, trimVideo runs
     * the FFmpeg encode inline, so this call blocks until the encode ends.
     */
    public void upload(String token, String userId, String title, String description, String category, String latitude, List<String> mediaFiles, String longitude, String tags, String privacy, String location, String mediaType, final String MEDIA_TYPE) {
        try{
            if(mediaType.equalsIgnoreCase("image"))
            {
                if(mediaFiles.size() > 0)
                {

                    for(int i = 0; i < mediaFiles.size(); i++)
                    {

                        // compressImage takes a URI string and returns the path of a new JPEG, so
                        // every image is re-encoded before it is sent.
                        File file = new File(compressImage(mediaFiles.get(i)));
                        RequestBody fbody = RequestBody.create(file, MediaType.get("multipart/form-data"));
                        parts.add(MultipartBody.Part.createFormData("image[]",file.getName(), fbody));
                        tempFiles.add(file);
                    }

                    // All images go in one upload, after the loop has added every part.
                    startUpload(token,userId, title, description,category, latitude, longitude, tags, privacy,location,parts , MEDIA_TYPE, thumbnailPart, thumbnailFile);
                }
            }
            else if(mediaType.equalsIgnoreCase("video"))
            {
                if(mediaFiles.size() > 0)
                {
                    String videoPath = mediaFiles.get(0);

                    int duration = videoDurationSeconds(videoPath);
                    // Sizes are whole megabytes rounded down, so a 15.9 MB file counts as 15 and
                    // passes the under-16 check below.
                    int size = fileSizeMb(videoPath);

                    // Kind 1 asks for the mini thumbnail size. If no thumbnail can be made, bMap
                    // is null and compress throws, and the outer catch reports the error.
                    Bitmap bMap = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
                    String thumbPath = newImagePath();
                    FileOutputStream out;
                    // If the file can't be opened, showFailure reports it, and the method still
                    // goes on to build the thumbnail part from that path.
                    try{
                        out = new FileOutputStream(thumbPath);
                        bMap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                    catch (FileNotFoundException e) {
                        showFailure(e.getLocalizedMessage());
                        e.printStackTrace();
                    }


                    thumbnailFile = new File(thumbPath);
                    RequestBody r = RequestBody.create(MediaType.get("multipart/form-data"), thumbnailFile);

                    thumbnailPart = MultipartBody.Part.createFormData("videothumbnail", thumbnailFile.getName(), r);


                    // Both dimensions must be at most 1280, in either orientation. A failed
                    // metadata read returns 0 and so also passes this check.
                    if(videoHeight(videoPath) <= 1280 && videoWidth(videoPath) <= 1280)
                    {
                        // A small enough video is sent as the original file, with no re-encode.
                        if(size < 16)
                        {

                            File file = new File(mediaFiles.get(0));
                            RequestBody fbody = RequestBody.create(file, MediaType.get("multipart/form-data"));
                            parts.add(MultipartBody.Part.createFormData("image[]",file.getName(), fbody));
                            tempFiles.add(file);


                            startUpload(token,userId, title, description,category, latitude, longitude, tags, privacy,location,parts , MEDIA_TYPE, thumbnailPart, thumbnailFile);
                        }
                        else
                        {
                            trimVideo(videoPath, token, userId, title, description, category,latitude, longitude,tags,privacy, location , MEDIA_TYPE);
                        }

                    }
                    else
                    {
                        trimVideo(videoPath, token, userId, title, description, category,latitude, longitude,tags,privacy, location , MEDIA_TYPE);
                    }

                }
            }
            else
            {
                // Any other mediaType sends only the parts and thumbnail already held in the
                // fields, with no new media.
                startUpload(token,userId, title, description,category, latitude, longitude, tags, privacy,location,parts , MEDIA_TYPE,thumbnailPart,thumbnailFile);
            }

        }catch (Exception e){
            // Exceptions go to the view, which then hides the upload bar. Other throwables are
            // only printed.
            showFailure(e.getMessage());

        }catch (Throwable throwable){
            throwable.printStackTrace();
        }

    }

    /** Shows the message and hides the upload bar, on the main looper: the upload runs on a background thread. */
    private void showFailure(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.showError(message);
                view.onUploadStart();
            }
        });
    }

    // Returns duration in seconds.
    public int videoDurationSeconds(String filePath) {
        int duration = 0;
        // MediaPlayer reports milliseconds, and the conversion truncates, so 2999 ms gives 2.
        // MediaPlayer.create returns null for a file it can't open; getDuration then throws, and
        // the exception reaches upload's catch.
        MediaPlayer mp = MediaPlayer.create(context, Uri.fromFile(new File(filePath)));
        duration = mp.getDuration();
        mp.release();
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(duration);

        return seconds;

    }

    /**
     * Reads the height from the file's metadata. A failure in any of the three reads, such as a
     * missing key that makes parsing throw, returns 0 instead of throwing.
     */
    public int videoHeight(String filePath) {
        int height = 0;
        try{
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            retriever.release();
        }
        catch (Exception e){}

        String debug = "video height" + height;
        return height;

    }

    /**
     * Both divisions truncate: 16,777,215 bytes is 16,383 KB and then 15 MB. A missing file has
     * length 0 and reports 0.
     */
    public int fileSizeMb(String filePath){
        long mb = 0;
        try {
            File file = new File(filePath);
            long fileSizeInBytes = file.length();
            // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
            long fileSizeInKB = fileSizeInBytes / 1024;
            // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
            long fileSizeInMB = fileSizeInKB / 1024;
            mb = fileSizeInMB;
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return (int)mb;



    }

    /**
     * Same metadata reads as videoHeight; returns the width, or 0 on any failure.
     */
    public int videoWidth(String filePath) {
        int width = 0;
        try{
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            retriever.release();
        }
        catch (Exception e){}

        String debug = "video width" + width;
        return width;

    }

    /**
     * Set by each trimVideo call to a new timestamped file, and keeps the last value after the
     * method returns.
     */
    public String outputPath = ""; // output path of the compressed video

    /**
     * Re-encodes the whole video on the calling thread without cutting it, since the command has
     * no start or length options. The result is sent only if it is under 16 MB.
     */
    public final void trimVideo(String path, String token, String userId, String title, String description, String category, String latitude, String longitude, String tags, String privacy, String location, final String MEDIA_TYPE) {
        File movieDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File dest = new File(movieDir, "compress_video" + ".mp4");
        int fileNo = 0;
        while (dest.exists()) {
            fileNo++;
            dest = new File(movieDir, "compress_video" + fileNo + ".mp4");
        }

        String debug = "startTrim: src: " + path;

        debug = "startTrim: dest: " + dest.getAbsolutePath();

        //getting file path for video to get stored
       File root = new File(context.getExternalFilesDir("Fieldcast"),"MyFolder/Video");
        //creating video directory
        if (!root.exists()) {
            root.mkdirs();
        }

        // The name is a millisecond timestamp, so two calls in the same millisecond would share
        // one file, which -y lets FFmpeg overwrite.
        outputPath = root.getAbsolutePath() + "/"  + System.currentTimeMillis() +".mp4";

        //ffmpeg for compressing video by altering size
        String[] command = { "-y",
                "-i",
                path,
                "-s",
                "800x600",
                "-vf",
                "setsar=sar=1/1",
                "-r","30","-vcodec","mpeg4","-b:v","800k","-b:a","48000",
                "-ac","2","-ar","22050",
                outputPath
        };

        // The command scales to 800x600 whatever the source aspect, sets square pixels, 30 fps,
        // MPEG-4 video at 800 kbit/s and stereo audio at 22050 Hz. The call blocks until FFmpeg
        // exits and returns its result code.
        int resultCode = com.arthenica.mobileffmpeg.Config.nativeFFmpegExecute(command);

        if (resultCode == Config.RETURN_CODE_SUCCESS) {
            Log.i(Config.TAG, "Command execution completed successfully.");

            // The encoded file gets the same truncated-megabyte check; one that is still 16 MB or
            // more is dropped with a toast, and nothing is sent.
            if(fileSizeMb(outputPath) < 16)
            {

                StringBuilder sb = new StringBuilder();
                sb.append("Finished command : ffmpeg ");
                sb.append(command);
                String debug2 = sb.toString();

                File file = new File(outputPath);
                RequestBody fbody = RequestBody.create(file, MediaType.get("multipart/form-data"));
                parts.add(MultipartBody.Part.createFormData("image[]",file.getName(), fbody));
                tempFiles.add(file);


                startUpload(token,userId, title, description,category, latitude, longitude, tags, privacy,location,parts , MEDIA_TYPE,thumbnailPart,thumbnailFile);
            }
            else
            {
                // The toast has to be shown on the main looper, because this method runs on the
                // caller's thread.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new OversizeToast(this));
                // Video file is too big
            }

        } else if (resultCode != Config.RETURN_CODE_CANCEL) {

            // Shown on the main looper, which then hides the upload bar.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,"Couldn't upload video. Please make sure that video format is correct. ",Toast.LENGTH_LONG).show();
                    view.onUploadStart();
                }
            });

            // A cancelled run shows and logs nothing. Other failures log FFmpeg's last output,
            // with carriage returns turned into newlines so the chunk split below can cut at them.
            String lastCommandOutput = Config.getNativeLastCommandOutput();
            if (lastCommandOutput != null) {
                lastCommandOutput = lastCommandOutput.replace('\r', '\n');
            }

            // Split output by chunk if output is too long
            final int LOG_CHUNK_SIZE = 4000;

            // Logs at most 4000 characters at a time, cutting at the last newline inside each
            // chunk. For example, 9000 characters with no newline are logged as 4000, 4000 and
            // 1000. After a newline cut, that newline is dropped.
            do {
                if (lastCommandOutput.length() <= LOG_CHUNK_SIZE) {
                    Log.println(Log.INFO, Config.TAG, lastCommandOutput);
                    lastCommandOutput = "";
                } else {
                    int processedIndex = lastCommandOutput.substring(0, LOG_CHUNK_SIZE).lastIndexOf((char) 10);
                    if (processedIndex < 0) {
                        Log.println(Log.INFO, Config.TAG, lastCommandOutput.substring(0, LOG_CHUNK_SIZE));
                        lastCommandOutput = lastCommandOutput.substring(LOG_CHUNK_SIZE);
                    } else {
                        Log.println(Log.INFO, Config.TAG, lastCommandOutput.substring(0, processedIndex));
                        lastCommandOutput = lastCommandOutput.substring(processedIndex + 1);
                    }
                }
            } while (lastCommandOutput.length() > 0);
        }

    }
    /**
     * Posts an UploadTask to the main looper, so the Retrofit call is enqueued from the main
     * thread. The list is passed by reference, not copied, so later additions to parts are visible
     * to a task that has not run yet.
     */
    public final void startUpload(final String token, final String userId, final String title, final String description, final String category, final String latitude, final String longitude, final String tags, final String privacy,final String location, final List list, final String mediaType, final MultipartBody.Part thumbnailPart, final File thumbnailFile) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new UploadTask(this,token,userId, title, description,category, latitude, longitude, tags, privacy,location, mediaType, list, thumbnailPart, thumbnailFile));
    }



    /**
     * Creates the app-specific image folder if needed and returns a timestamped .jpg path; the
     * caller's FileOutputStream creates the file itself.
     */
    public String newImagePath(){

        //getting file path for image to get stored
        File root = new File(context.getExternalFilesDir("Fieldcast"),"MyFolder/Images");
        //creating image directory
        if (!root.exists()) {
            root.mkdirs();
        }

        String imagePath = root.getAbsolutePath() + "/"  + System.currentTimeMillis() +".jpg";
        return imagePath;
    }

    /**
     * Fits the image within 800 wide by 816 high, keeping its aspect, applies the EXIF rotation
     * and writes an 80-quality JPEG to a new path, which is returned. If the resolver returns no
     * cursor, the URI's own path is used as the file path.
     */
    public String compressImage(String imageUri){
        String filePath = null;
        Uri uri = Uri.parse(imageUri);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            // Relies on the query returning a row with the DATA column; the first row's value is
            // taken as the file path.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

            filePath = cursor.getString(idx);
        }
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x800

        float maxHeight = 816.0f;
        float maxWidth = 800.0f;
        // Integer division: a 1000x1500 image gives 0, not 0.67, and that value is compared with
        // 800/816, about 0.98.
        float imgRatio = actualWidth / actualHeight;

        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // A taller shape fits to 816 high: 1000x1500 gives a ratio of 0, below 0.98, so the
            // scale is 816/1500 = 0.544 and the target is 544x816.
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
//      setting inSampleSize value allows to load a scaled down version of the original image

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // For 4000x3000 to 800x600, both ratios round to 5, so inSampleSize starts at 5.
        if (height > actualHeight || width > actualWidth) {
            final int heightRatio = Math.round((float) height / actualHeight);
            final int widthRatio = Math.round((float) width / actualWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

//      keep increasing the sample size until the decoded bitmap is at most twice the target pixel count
        final float totalPixels = width * height;
        final float totalReqPixelsCap = actualWidth * actualHeight * 2;
        // The 4000x3000 case has 12,000,000 pixels, or 480,000 at sample size 5, under the cap of
        // 960,000, so the loop does not run.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        options.inSampleSize = inSampleSize;
//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;
//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 200 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[200 * 1024];

        // If this decode runs out of memory, bmp keeps the null from the bounds-only pass, and the
        // drawing step below then throws.
        try {
            //load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the full decode, outWidth and outHeight hold the decoded bitmap's size, so these
        // ratios map it onto the target. Scaling about the centre, with the bitmap drawn centred,
        // fills the target exactly.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        //        check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // Only the EXIF orientations 6, 3 and 8 are rotated, by 90, 180 and 270 degrees. Any
            // other value, including 0 when the tag is missing, leaves the identity matrix and an
            // unrotated copy.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            String tag = "Exif: " + orientation;
            Matrix tMatrix = new Matrix();
            if (orientation == 6) {
                tMatrix.postRotate(90);
                String debug = "Exif: " + orientation;
            } else if (orientation == 3) {
                tMatrix.postRotate(180);
                String debug = "Exif: " + orientation;
            } else if (orientation == 8) {
                tMatrix.postRotate(270);
                String debug = "Exif: " + orientation;
            }
            // A 90 or 270 degree turn swaps the sides, so an 800x600 result becomes 600x800.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), tMatrix, true);
        } catch (IOException e) {
            // If the EXIF data can't be read, the bitmap keeps its unrotated form.
            e.printStackTrace();
        }
        FileOutputStream out = null;
        String imagePath = newImagePath();
        // If the output file can't be created, the exception is printed and the path is still
        // returned, though nothing was written to it.
        try {
            out = new FileOutputStream(imagePath);

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return imagePath;
    }
}
