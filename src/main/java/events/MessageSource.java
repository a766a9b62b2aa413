/*
 * An interface for passing a message in and registering a listener together with an Executor.
 */
package events;

import com.google.firebase.messaging.t_2;

import java.util.concurrent.Executor;

public interface MessageSource {

    void dispatchMessage(t_2 message);

    void addListener(Executor executor, RewardsIconButton listener);
}
