package app.home.feed;

/**
 * Declares no methods. It only marks the feed presenters.
 */
public interface FeedMarker {
}
