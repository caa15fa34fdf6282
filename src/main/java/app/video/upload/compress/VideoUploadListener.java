/*
 * Marker interface that adds no methods to ViewMarker; VideoUploader implements it.
 */
package app.video.upload.compress;

import app.base2.ViewMarker;

public interface VideoUploadListener extends ViewMarker {
}
