/*
 * Declares no members of its own; it extends ViewMarker for the presenter to implement.
 */
package app.challenge.sent;

import app.base2.ViewMarker;

public interface ChallengesSentPresenterContract extends ViewMarker{
}
