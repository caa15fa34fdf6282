/*
 * One-method callback, onComplete, taking no arguments and returning nothing.
 */
package app.listeners;

public interface CompletionListener {
    void onComplete();
}
