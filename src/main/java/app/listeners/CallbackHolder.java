/*
 * Holds a CompletionListener in a public field under the ViewMarker type.
 */
package app.listeners;

import app.base2.ViewMarker;

public class CallbackHolder implements ViewMarker {

    public CompletionListener listener;

    public CallbackHolder(CompletionListener listener) {
        this.listener = listener;
    }

}
