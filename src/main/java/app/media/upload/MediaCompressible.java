package app.media.upload;

/**
 * The MediaCompressible Interface is EMPTY and only marks the MediaUploadPresenter.
 */
public interface MediaCompressible {
}
