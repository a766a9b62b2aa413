package com.cydario.live.challenge;

import androidx.compose.runtime.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChallengeContentLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Empty content: the group is skipped unless it has to be executed
        if (!composer.p(intValue & 1, (intValue & 3) != 2)) {
            composer.E();
        }
        return Unit.a;
    }
}
