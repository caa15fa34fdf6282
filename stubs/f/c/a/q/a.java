// Stand-in for Glide's BaseRequestOptions under its obfuscated name: the options a request is made
// with (placeholder, error drawable, size override); every setter returns the options themselves.
package f.c.a.q;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

@SuppressWarnings("unchecked")
public abstract class a<T extends a<T>> {
    protected Drawable placeholder;
    protected int placeholderId;
    protected int errorId;
    protected int width = -1;
    protected int height = -1;

    /** placeholder(Drawable) */
    public T a(Drawable drawable) {
        placeholder = drawable;
        return (T) this;
    }

    /** placeholder(int) */
    public T a(int resourceId) {
        placeholderId = resourceId;
        return (T) this;
    }

    /** error(int) */
    public T b(int resourceId) {
        errorId = resourceId;
        return (T) this;
    }

    /** override(width, height): the decoded bitmap is sampled down to about this size. */
    public T a(int width, int height) {
        this.width = width;
        this.height = height;
        return (T) this;
    }

    /** diskCacheStrategy: nothing is cached on disk here, each load reads its source. */
    public T a(f.c.a.m.i.i_2 strategy) {
        return (T) this;
    }

    /** priority: loads run in the order they are started. */
    public T a(Priority priority) {
        return (T) this;
    }

    /** centerCrop: the bitmap is shown as decoded. */
    public T a() {
        return (T) this;
    }

    protected void copy(a<?> other) {
        if (other.placeholder != null) placeholder = other.placeholder;
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        if (other.width > 0) {
            width = other.width;
            height = other.height;
        }
    }
}
