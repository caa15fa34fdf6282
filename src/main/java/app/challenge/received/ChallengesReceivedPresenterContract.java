/*
 * Declares no members of its own; it extends ViewMarker so the presenter can implement it.
 */
package app.challenge.received;

import app.base2.ViewMarker;

public interface ChallengesReceivedPresenterContract extends ViewMarker{
}
