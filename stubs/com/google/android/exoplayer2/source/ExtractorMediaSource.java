// Stand-in for ExoPlayer's ExtractorMediaSource: the media to play (its URI). The constructor is the
// one ExtractorMediaSource.Factory.createMediaSource calls, which the app's code has inlined.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class ExtractorMediaSource {
    public final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
             DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        // Keeps only the URI, and the factories, policy, cache key, interval and tag are ignored.
        this.uri = uri;
    }
}
