/*
 * A generic class with no state whose toString returns the same fixed text for any T.
 */
package ag;

public final class a_2<T> {

    @Override
    public final String toString() {
        return "Event{type: null, payload: null}";
    }
}
