/*
 * Marker type for CommentPresenter; it adds nothing to ViewMarker.
 */
package f.h.a.comment;

import app.base2.ViewMarker;

public interface CommentBase extends ViewMarker {
}
