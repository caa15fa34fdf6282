/*
 * Receives RecordListPresenter's results; unlike the other views, it extends no marker interface.
 */
package app.list;

import java.util.List;

import app.model.coupon.CouponItem;

public interface RecordListView {

    void finish();

    void showRecords(List<CouponItem> data, int page);

    void hideLoading();

    void showError(String message);
}
