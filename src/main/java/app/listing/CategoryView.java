/*
 * Callbacks a category screen implements so CategoryPresenter can toggle progress, show loaded
 * sections or follow results, and report errors as plain strings.
 */
package app.listing;

import android.view.View;
import android.widget.LinearLayout;

import app.model.following.FollowingSection;

import java.util.List;

public interface CategoryView
{


    void showError(String message);
    void showOptions(List<String> ids, LinearLayout layout);
    void hideProgress();
    void showCategories(List<FollowingSection>list);
    void showProgress();

    void onItemClick(View v, int position,String type);

}
