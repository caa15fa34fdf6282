/*
 * Marker interface giving StoryLoader the ViewMarker type, adding no methods.
 */
package app.stories;

import app.base2.ViewMarker;

public interface StoryLoaderContract extends ViewMarker {
}
