/*
 * Offers a reset() that takes no arguments and does nothing.
 */
package app.extra.core;

/**
 * Called after a tag is picked, once the search box is cleared. The caller hands it no view, so
 * there is nothing for it to reset.
 */
public class ViewHelper {

    public void reset() {
    }
}
