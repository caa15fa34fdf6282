/*
 * Declares no members; it only gives CommentPresenter the ViewMarker type.
 */
package f.h.a.comment2;

import app.base2.ViewMarker;

public interface CommentLifecycle extends ViewMarker {
}
