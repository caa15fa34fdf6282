// Stand-in for Matisse's MimeType: the media types a pick may return: ofImage() and ofVideo().
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/bmp"), WEBP("image/webp"),
    MPEG("video/mpeg"), MP4("video/mp4"), QUICKTIME("video/quicktime"), THREEGPP("video/3gpp"),
    /**
     * Matisse's ofVideo() also has 3GPP2 and TS; this stub lacks them.
     */
    MKV("video/x-matroska"), WEBM("video/webm"), AVI("video/avi");

    public final String mime;

    MimeType(String mime) {
        this.mime = mime;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.range(JPEG, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.range(MPEG, AVI);
    }
}
