/*
 * Keeps the view given to attachView; any View2 that is not a ProfileActivityView throws
 * ClassCastException.
 */
package app.auth;

import app.profile.base.View2;
import app.profile.base.ViewBinder;

public class ProfileViewBinder implements ViewBinder {
    public ProfileActivityView view;

    public ProfileViewBinder(){
    }

    public void attachView(View2 view){
        this.view = (ProfileActivityView)view;
    }
}
