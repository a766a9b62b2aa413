/*
 * Generic interface that extends ValueSource and declares no members of its own.
 */
package app.room;

public interface ValueProvider<T> extends ValueSource {
}
