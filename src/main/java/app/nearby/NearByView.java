/*
 * Callbacks that NearByPresenter drives: the users found with the radius searched, follow results
 * for a layout, errors, an empty state, and hiding progress.
 */
package app.nearby;

import android.widget.LinearLayout;

import com.dalvavex.Activity.nearby.NearByModel;

import java.util.List;

public interface NearByView
{
    void showNearby(String radius,List<NearByModel> list);

    void showError(String message);

    void showEmpty();

    void hideProgress();

    void showOptions(List<String> ids, LinearLayout layout);
}
