/*
 * Wraps a RefreshCallback in an object typed as a ViewMarker.
 */
package app.matchscreen;

import app.base2.ViewMarker;

public class CallbackWrapper implements ViewMarker {
    public RefreshCallback callback;

    public CallbackWrapper(RefreshCallback callback) {
        this.callback = callback;
    }
}
