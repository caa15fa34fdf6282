/*
 * Marker interface that adds no methods to ViewMarker.
 */
package app.media.upload;

import app.base2.ViewMarker;

public interface UploadListener extends ViewMarker {
}
