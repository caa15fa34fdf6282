/*
 * Stores the BaseView given at construction in a public field.
 */
package app.base;

import app.base2.ViewMarker;

public class BasePresenter implements ViewMarker {

    public BaseView view;

    public BasePresenter(BaseView view) {
        this.view = view;
    }

}
