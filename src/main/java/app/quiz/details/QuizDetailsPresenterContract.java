package app.quiz.details;

import app.base2.ViewMarker;

/**
 * The QuizDetailsPresenterContract Interface is EMPTY and only marks the QuizDetailsPresenter.
 */

public interface QuizDetailsPresenterContract extends ViewMarker {

}
