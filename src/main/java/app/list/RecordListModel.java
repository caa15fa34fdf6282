package app.list;

import app.base2.ViewMarker;

/**
 * Declares no methods of its own; RecordListPresenter implements it.
 */
public interface RecordListModel extends ViewMarker{
}
