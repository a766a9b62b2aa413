/*
 * A lifecycle observer that forwards every state change to a static ComponentActivity method,
 * along with the dispatcher and activity it captured at construction.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class j_2 implements LifecycleEventObserver {

    public final OnBackPressedDispatcher b;
    public final ComponentActivity d;

    /**
     * The parameter order (activity, dispatcher) is the reverse of the field order, so b holds the
     * dispatcher and d holds the activity.
     */
    public j_2(ComponentActivity componentActivity, OnBackPressedDispatcher onBackPressedDispatcher) {
        this.b = onBackPressedDispatcher;
        this.d = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ComponentActivity.d(this.b, this.d, source, event);
    }
}
