/*
 * Declares no members; it only gives FullPostPresenter the ViewMarker type.
 */
package f.h.a.postdialog;

import app.base2.ViewMarker;

public interface FullPostLifecycle extends ViewMarker {
}
