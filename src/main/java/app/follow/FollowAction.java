/*
 * Empty marker interface with no methods, implemented by FollowPresenter.
 */
package app.follow;

public interface FollowAction {
}
