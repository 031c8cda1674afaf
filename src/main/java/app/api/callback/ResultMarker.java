package app.api.callback;

/**
 * Declares no methods, so any type can implement it as a tag.
 */
public interface ResultMarker<T> {
}
