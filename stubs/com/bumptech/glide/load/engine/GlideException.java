// Stand-in for Glide's GlideException: why a load failed, handed to the request listener.
package com.bumptech.glide.load.engine;

public class GlideException extends Exception {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
