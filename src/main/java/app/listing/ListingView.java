/*
 * Screen callbacks that ListingPresenter drives: a loaded user list with its request position,
 * follow results for a layout, errors, and progress.
 */
package app.listing;

import android.widget.LinearLayout;

import app.data.api.users.UserInfo;

import java.util.List;

public interface ListingView
{
    void showItems(List<UserInfo> list,int position);


    void showError(String message);

    void hideProgress();

    void showProgress();

    void showOptions(List<String> ids, LinearLayout layout);

}
