/*
 * Marker interface that links referral presenters to ViewMarker; it adds no methods.
 */
package app.referral;

import app.base2.ViewMarker;

public interface ReferralPresenterBase extends ViewMarker {
}
