package app.chat;

/**
 * Declares no methods. It only marks ChatHistoryPresenter as the source of the message list rows.
 */
public interface ListItemSource {
}
