/*
 * A Future type that adds one method taking a Runnable and an Executor.
 */
package af;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {

    void d(Runnable listenerObj, Executor executor);
}
