/*
 * Declares an empty interface that only extends ViewMarker and adds no methods.
 */
package app.comment;

import app.base2.ViewMarker;

public interface CommentApiListener extends ViewMarker {

}
