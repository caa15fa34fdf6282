/*
 * Marker interface giving QuizLoader the ViewMarker type, adding no methods.
 */
package app.quiz;

import app.base2.ViewMarker;

public interface QuizLoaderContract extends ViewMarker {
}
