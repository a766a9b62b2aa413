/*
 * Wraps an adapter so that null passes through both ways: a NULL token is handled by reader.x()
 * and read as null, and a null value is written through writer.r().
 */
package json.adapters;

import java.io.IOException;

import yg.c0_2;
import yg.s_2;
import yg.x_2;

public final class NullSafeAdapter<T> extends s_2<T> {

    private final s_2<T> delegate;

    public NullSafeAdapter(s_2<T> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public final T b(x_2 reader) throws IOException {
        if (reader.J() == x_2.b_2.NULL) {
            reader.x();
            return null;
        }
        // The delegate is called only for non-null input, so it need not handle null itself.
        return this.delegate.b(reader);
    }

    @Override
    public final void e(c0_2 writer, T obj) throws IOException {
        if (obj == null) {
            writer.r();
        } else {
            this.delegate.e(writer, obj);
        }
    }

    @Override
    public final String toString() {
        // Example: a delegate that prints as X gives "X.nullSafe()".
        return this.delegate + ".nullSafe()";
    }
}
