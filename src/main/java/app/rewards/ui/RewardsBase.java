/*
 * Marks the rewards presenter as a ViewMarker and declares no members.
 */
package app.rewards.ui;

import app.base2.ViewMarker;

public interface RewardsBase extends ViewMarker {

}
