package com.cydario.notifications.inapp;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws nothing and returns Unit whatever flags arrive.
 */
public final class InAppContentLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer foo = (Composer) obj;
        // Only the two low bits of this Integer are read: bit 0, and whether bits 0–1 equal 2.
        int i = ((Integer) obj2).intValue();
        // Empty content: only skips the group when nothing has to be composed
        if (!foo.p(i & 1, (i & 3) != 2)) {
            foo.E();
        }
        return Unit.INSTANCE;
    }
}
