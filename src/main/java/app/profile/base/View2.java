/*
 * Empty marker type that views pass to attachView and presenters cast.
 */
package app.profile.base;

public interface View2 {
}
