// Stand-in for Glide's BaseRequestOptions: the options a request is made with (placeholder, error
// drawable, size override); every setter returns the options themselves.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    protected Drawable placeholder;
    protected int placeholderId;
    protected int errorId;
    protected int width = -1;
    protected int height = -1;

    public T placeholder(Drawable drawable) {
        // Glide clears any placeholder resource id when a drawable is set, but this stub keeps
        // both, so an earlier id stays set.
        placeholder = drawable;
        return (T) this;
    }

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return (T) this;
    }

    public T error(int resourceId) {
        errorId = resourceId;
        return (T) this;
    }

    /** The decoded bitmap is sampled down to about this size. */
    public T override(int width, int height) {
        this.width = width;
        this.height = height;
        return (T) this;
    }

    /** Nothing is cached on disk here, each load reads its source. */
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        return (T) this;
    }

    /** Loads run in the order they are started. */
    public T priority(Priority priority) {
        return (T) this;
    }

    /** The bitmap is shown as decoded. */
    public T centerCrop() {
        return (T) this;
    }

    /**
     * Copies only values that differ from their defaults, while Glide copies whatever the other
     * options set, even 0.
     */
    protected void copy(BaseRequestOptions<?> other) {
        if (other.placeholder != null) placeholder = other.placeholder;
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        if (other.width > 0) {
            width = other.width;
            height = other.height;
        }
    }
}
