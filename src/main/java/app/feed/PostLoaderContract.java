/*
 * Marker interface giving PostLoader the ViewMarker type, adding no methods.
 */
package app.feed;

import app.base2.ViewMarker;

public interface PostLoaderContract extends ViewMarker {
}
