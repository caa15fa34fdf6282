package app.quiz.entry;

import app.base2.ViewMarker;

/**
 * The QuizEntryPresenterContract Interface is EMPTY and only marks the QuizEntryPresenter.
 */

public interface QuizEntryPresenterContract extends ViewMarker {

}
