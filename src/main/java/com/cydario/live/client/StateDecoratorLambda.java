/*
 * Chooses by id between two one-argument forwards: id 0 sends a LiveEvent2 to
 * LccRepository.sendStateEvent on the captured repository, and any other id passes the argument
 * unchanged to SavedStateContainerDecoratorParcelable.a on the captured decorator.
 */
package com.cydario.live.client;

import com.cydario.live.model.LiveEvent2;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.viewmodel.SavedStateContainerDecoratorParcelable;

public final class StateDecoratorLambda implements Function1 {
    public final int id;
    public final Object target;

    public StateDecoratorLambda(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return LccRepository.sendStateEvent((LccRepository) this.target, (LiveEvent2) obj);
            default:
                return SavedStateContainerDecoratorParcelable.a((SavedStateContainerDecoratorParcelable) this.target, obj);
        }
    }
}
