/*
 * Empty marker interface; LiveMatchPresenter is one of its implementers.
 */
package app.home.feed;

public interface LiveMatchMarker {
}
