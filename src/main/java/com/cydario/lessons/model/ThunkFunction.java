package com.cydario.lessons.model;

import f0.w0_2;

import kotlin.jvm.functions.Function0;

import org.orbitmvi.orbit.viewmodel.SavedStateContainerDecoratorParcelable;

/* One supplier class shared by several call sites; the case index picks which one it stands for. */
public final class ThunkFunction implements Function0 {
    public final int caseIndex;
    public final Object target;

    public ThunkFunction(int i10, Object obj) {
        this.caseIndex = i10;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The target must have the type its case casts to, or a ClassCastException follows. Every
        // index other than 0 and 1 takes the default branch.
        switch (this.caseIndex) {
            case 0:
                return LearnToPlayPosition.computeLazyValue((LearnToPlayPosition) this.target);
            case 1:
                return ((w0_2) this.target).F();
            default:
                return SavedStateContainerDecoratorParcelable.d((SavedStateContainerDecoratorParcelable) this.target);
        }
    }
}
