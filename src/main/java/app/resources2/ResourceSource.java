package app.resources2;

/**
 * Marker for classes that hold a Resources instance.
 */
public interface ResourceSource {
}
