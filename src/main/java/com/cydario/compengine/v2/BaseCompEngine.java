/*
 * Abstract engine base, generic in state type T: each instance owns one state holder, and
 * subclasses supply the settings, the command list and the request built from a received UCI line
 * plus new state.
 */
package com.cydario.compengine.v2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseCompEngine<T> {

    @NotNull
    private final mi.t_2<T> state = mi.v_2.b();

    /**
     * Ignores marker and runs the private constructor.
     */
    public BaseCompEngine(int marker) {
        this();
    }

    private BaseCompEngine() {}

    @Nullable
    public abstract EngineRequest getSettings();

    @NotNull
    public final mi.t_2<T> getState() {
        return this.state;
    }

    @NotNull
    public abstract BuiltRequest buildRequest(@NotNull ExplanationEngineEvent.UciLineReceived event, @NotNull CeeState newState);

    @NotNull
    public abstract List<String> getCommands();
}
