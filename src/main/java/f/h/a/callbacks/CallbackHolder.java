/*
 * Keeps the Callback given to its constructor in a public field, typed as a ViewMarker.
 */
package f.h.a.callbacks;

import app.base2.ViewMarker;

public class CallbackHolder implements ViewMarker {

    public Callback callback;

    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }
}
