/*
 * Two-argument function whose behavior is chosen by kind: kind 0 forwards the target, Composer and
 * flags to ChatInput.invokeContent$lambda$16, and any other kind treats the target as composable
 * content to run.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchedComposableLambda implements Function2 {
    public final int kind;
    public final Object target;

    public SwitchedComposableLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ChatInput.invokeContent$lambda$16((ChatInput) this.target, (Composer) obj, (Integer) obj2);
            default: {
                Function2 content = (Function2) this.target;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Runs the wrapped content unless this group can be skipped.
                if (composer.p(intValue & 1, (intValue & 3) != 2)) {
                    // The content gets 0 as its changed value, not the incoming flags.
                    content.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
