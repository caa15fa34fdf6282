/*
 * Declares an empty interface that only extends ViewMarker and adds no methods.
 */
package app.ranking;

import app.base2.ViewMarker;

public interface RankingContract extends ViewMarker {

}
