/*
 * Empty interface extending ViewMarker; ChatHistoryPresenter implements it.
 */
package app.chat;

import app.base2.ViewMarker;

public interface ChatHistoryModel extends ViewMarker{
}
