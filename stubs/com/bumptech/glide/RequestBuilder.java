// Stand-in for Glide's RequestBuilder. A request reads its source on a background thread (a URL
// through OkHttp, a content/file Uri through the ContentResolver, a File or path from disk, a
// resource id from the context's resources), decodes it with BitmapFactory and, on the main looper,
// hands the BitmapDrawable to the listener and the target. A failed load reaches the listener's
// onLoadFailed and the target gets the error drawable (else the placeholder).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public class RequestBuilder<R> extends BaseRequestOptions<RequestBuilder<R>> {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    /** The request each view waits for, so a recycled view only shows its latest request. */
    private static final Map<ImageView, Object> VIEW_REQUESTS = new WeakHashMap<>();

    protected final Context context;
    private Object model;
    private RequestListener<R> listener;

    protected RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder<R> load(String url) {
        model = url;
        return this;
    }

    public RequestBuilder<R> load(File file) {
        model = file;
        return this;
    }

    public RequestBuilder<R> load(Uri uri) {
        model = uri;
        return this;
    }

    public RequestBuilder<R> apply(BaseRequestOptions<?> options) {
        copy(options);
        return this;
    }

    /** The full image is loaded and shown. */
    public RequestBuilder<R> thumbnail(float sizeMultiplier) {
        return this;
    }

    public RequestBuilder<R> listener(RequestListener<R> requestListener) {
        listener = requestListener;
        return this;
    }

    /**
     * Unlike Glide, which throws off the main thread, this makes no thread check.
     */
    public Target<R> into(ImageView view) {
        ViewTarget<R> target = new ViewTarget<>(view);
        synchronized (VIEW_REQUESTS) {
            VIEW_REQUESTS.put(view, target);
        }
        return into(target);
    }

    /**
     * Only forgets the view's request: the background load still runs and deliver drops its
     * result, whereas Glide cancels the load.
     */
    static void cancel(ImageView view) {
        synchronized (VIEW_REQUESTS) {
            VIEW_REQUESTS.remove(view);
        }
    }

    /**
     * Each call reads and decodes the source afresh, with no memory or disk cache as Glide keeps;
     * only an explicit width and height shrink the decode, and only by a power-of-two sample, not
     * to the view's size.
     */
    public <Y extends Target<R>> Y into(Y target) {
        Drawable placeholderDrawable = drawable(placeholder, placeholderId);
        Drawable errorDrawable = errorId != 0 ? drawable(null, errorId) : placeholderDrawable;
        Object source = model;
        RequestListener<R> requestListener = listener;
        int w = width;
        int h = height;
        Handler main = new Handler(Looper.getMainLooper());
        target.onLoadStarted(placeholderDrawable);
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            Exception failure = null;
            try {
                bitmap = decode(read(source), w, h);
            } catch (Exception e) {
                failure = e;
            }
            Bitmap loaded = bitmap;
            Exception cause = failure;
            main.post(() -> deliver(target, source, requestListener, loaded, cause, errorDrawable));
        });
        return target;
    }

    private void deliver(Target<R> target, Object source, RequestListener<R> requestListener,
                         Bitmap bitmap, Exception cause, Drawable errorDrawable) {
        if (target instanceof ViewTarget) {
            synchronized (VIEW_REQUESTS) {
                if (VIEW_REQUESTS.get(((ViewTarget<R>) target).view) != target) {
                    return;
                }
            }
        }
        if (bitmap == null) {
            GlideException e = new GlideException("Failed to load " + source, cause);
            if (requestListener == null || !requestListener.onLoadFailed(e, source, target, true)) {
                target.onLoadFailed(errorDrawable);
            }
            return;
        }
        // Always a static BitmapDrawable, so an animated GIF shows its first frame only, where
        // Glide would animate it.
        R resource = (R) new BitmapDrawable(context.getResources(), bitmap);
        // With no cache, Glide's memory and disk cache sources never appear; any string starting
        // with http counts as REMOTE, all else LOCAL.
        DataSource from = source instanceof String && ((String) source).startsWith("http")
                ? DataSource.REMOTE : DataSource.LOCAL;
        if (requestListener == null || !requestListener.onResourceReady(resource, source, target, from, true)) {
            target.onResourceReady(resource, null);
        }
    }

    private Drawable drawable(Drawable drawable, int resourceId) {
        return drawable != null || resourceId == 0 ? drawable : context.getResources().getDrawable(resourceId, context.getTheme());
    }

    private byte[] read(Object source) throws IOException {
        if (source == null) {
            throw new IOException("no model to load");
        }
        if (source instanceof String && ((String) source).matches("(?i)https?://.*")) {
            try (Response response = HTTP.newCall(new Request.Builder().url((String) source).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + source);
                }
                return response.body().bytes();
            }
        }
        if (source instanceof String && ((String) source).matches("[a-z.+-]+:.*")) {
            source = Uri.parse((String) source);
        }
        if (source instanceof Uri && !"file".equals(((Uri) source).getScheme())) {
            try (InputStream in = context.getContentResolver().openInputStream((Uri) source)) {
                return readAll(in);
            }
        }
        if (source instanceof Integer) {
            try (InputStream in = context.getResources().openRawResource((Integer) source)) {
                return readAll(in);
            }
        }
        String path = source instanceof Uri ? ((Uri) source).getPath() : source.toString();
        return Files.readAllBytes(new File(path).toPath());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        return in.readAllBytes();
    }

    private static Bitmap decode(byte[] data, int w, int h) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (w > 0 && h > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("not a decodable image");
        }
        return bitmap;
    }

    /** The target of into(ImageView): shows the placeholder, then the image or the error drawable. */
    private static final class ViewTarget<R> implements Target<R> {
        final ImageView view;

        ViewTarget(ImageView view) {
            this.view = view;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(R resource, Transition<? super R> transition) {
            view.setImageDrawable((Drawable) resource);
        }
    }
}
