package app.profile.base;

/**
 * Marker interface with no members. Implementers add their own attachView.
 */
public interface ViewBinder {
}
