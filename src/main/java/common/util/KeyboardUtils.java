/*
 * Supplies the hide call the tag picker makes; calling it changes nothing.
 */
package common.util;

/**
 * Called to hide the soft keyboard after a tag is picked. The caller hands it no window or view,
 * so there is nothing it can close.
 */
public class KeyboardUtils {

    public void hide() {
    }
}
