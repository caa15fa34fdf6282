// Stand-in for mobile-ffmpeg's Config. The ffmpeg codec is not rebuilt: a command never runs and
// reports a failure code, so the caller takes its own path for that.
package com.arthenica.mobileffmpeg;

public class Config {
    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;
    private static final int RETURN_CODE_NOT_RUN = 1;

    private static String lastCommandOutput = "";

    public static int nativeFFmpegExecute(String[] arguments) {
        lastCommandOutput = "ffmpeg is not available: the command was not run.";
        return RETURN_CODE_NOT_RUN;
    }

    public static String getNativeLastCommandOutput() {
        return lastCommandOutput;
    }
}
