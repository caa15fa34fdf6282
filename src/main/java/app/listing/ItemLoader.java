package app.listing;

/**
 * Declares no methods. InterestsAdapter holds its CategoryPresenter under this type.
 */
public interface ItemLoader {
}
