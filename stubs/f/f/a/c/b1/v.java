// Stand-in for ExoPlayer's ExtractorMediaSource: the media to play (its URI).
package f.f.a.c.b1;

import android.net.Uri;

public class v {
    public final Uri uri;

    public v(Uri uri, f.f.a.c.f1.o dataSourceFactory, f.f.a.c.x0.e_2 extractorsFactory,
             f.f.a.c.f1.r loadErrorHandlingPolicy, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
    }
}
