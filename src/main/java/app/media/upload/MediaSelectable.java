package app.media.upload;

/**
 * The MediaSelectable Interface is EMPTY and only marks the MediaUploadPresenter.
 */
public interface MediaSelectable {
}
