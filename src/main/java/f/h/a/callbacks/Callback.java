/*
 * Hook with a single method that takes no arguments; CallbackHolder keeps one in a public field.
 */
package f.h.a.callbacks;

public interface Callback {
    void onComplete();
}
