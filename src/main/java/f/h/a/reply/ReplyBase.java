/*
 * Marker type for ReplyPresenter; it adds nothing to ViewMarker.
 */
package f.h.a.reply;

import app.base2.ViewMarker;

public interface ReplyBase extends ViewMarker {
}
