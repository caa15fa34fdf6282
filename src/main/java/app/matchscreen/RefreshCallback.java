/*
 * Callback with one method, reload, that takes no arguments and returns nothing.
 */
package app.matchscreen;

public interface RefreshCallback {
    void reload();
}
