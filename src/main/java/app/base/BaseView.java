/*
 * Declares a single refresh callback that implementing views provide.
 */
package app.base;

public interface BaseView {

    void refresh();

}
