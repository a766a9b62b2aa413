/*
 * Wraps an adapter so that null is rejected both ways: a NULL token on read, or a null value on
 * write, throws u_2 with a message built from reader.f() or writer.l(). Every other case goes to
 * the delegate.
 */
package json.adapters;

import java.io.IOException;

import yg.c0_2;
import yg.s_2;
import yg.u_2;
import yg.x_2;

public final class NonNullAdapter<T> extends s_2<T> {

    private final s_2<T> delegate;

    public NonNullAdapter(s_2<T> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public final T b(x_2 reader) throws IOException {
        if (reader.J() == x_2.b_2.NULL) {
            throw new u_2("Unexpected null at " + reader.f());
        }
        // Reached only for non-null tokens, so the delegate never has to handle null.
        return this.delegate.b(reader);
    }

    @Override
    public final void e(c0_2 writer, T obj) throws IOException {
        if (obj == null) {
            throw new u_2("Unexpected null at " + writer.l());
        }
        this.delegate.e(writer, obj);
    }

    @Override
    public final String toString() {
        // Example: a delegate that prints as X gives "X.nonNull()".
        return this.delegate + ".nonNull()";
    }
}
