// Stand-in for mobile-ffmpeg's Config. The codec is a served package here: a command is handed on to
// Debian's ffmpeg program with the same arguments; its exit code is returned and its output kept.
package com.arthenica.mobileffmpeg;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {
    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;
    private static final int RETURN_CODE_NOT_RUN = 1;

    private static String lastCommandOutput = "";

    public static int nativeFFmpegExecute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            lastCommandOutput = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return process.waitFor();
        } catch (IOException e) {
            lastCommandOutput = "ffmpeg could not be run: " + e.getMessage();
            return RETURN_CODE_NOT_RUN;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            lastCommandOutput = "ffmpeg was interrupted.";
            return RETURN_CODE_CANCEL;
        }
    }

    public static String getNativeLastCommandOutput() {
        return lastCommandOutput;
    }
}
