/*
 * Restart body for the composition runtime: invoke receives a Composer and a changed mask and
 * replays the stored arguments into one of two composables. The class id chooses the branch and
 * how the untyped fields are cast, so each id must be built with arguments of matching types.
 */
package com.cydario.onboarding.presentation.authentication;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import com.cydario.profile.friend.composables.FriendActionsKt;

import com.cydario.utils_ui.StringResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes the username field (class id 0) or the friend message dialog (any other id).
public final class ComposableLambda implements Function2 {
    /**
     * 0 selects UsernameField; every other value selects FriendMessageDialog.
     */
    public final int classId;
    /**
     * Holds the constructor's second argument: the field's text for id 0, otherwise the dialog
     * message.
     */
    public final Object $$dirty;
    /**
     * Holds the constructor's first argument: a Modifier for id 0, otherwise a kb.j0_2.
     */
    public final Object $modifier;
    /**
     * Declared as sh.e_2 but cast to Function1 or Function0 depending on the branch; the cast
     * throws if the object lacks that interface.
     */
    public final sh.e_2 content;
    /**
     * Change flags captured from the original call and passed back when the lambda is replayed.
     */
    public final int $$changed;

    public ComposableLambda(int changed, int classId, Object first, Object second, sh.e_2 content) {
        this.classId = classId;
        this.$modifier = first;
        this.$$dirty = second;
        this.content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0: {
                Modifier modifier = (Modifier) this.$modifier;
                String value = (String) this.$$dirty;
                Function1 onValueChange = (Function1) this.content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Passes the captured flags unchanged and returns UsernameField's result; the
                // changed value given to invoke does not reach it.
                return AuthenticationComposablesKt.UsernameField(this.$$changed, composer, modifier, value, onValueChange);
            }
            default: {
                kb.j0_2 actions = (kb.j0_2) this.$modifier;
                StringResource message = (StringResource) this.$$dirty;
                Function0 onDismiss = (Function0) this.content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets the low bit before updateChangedFlags, as Compose restart lambdas do. For
                // example, captured flags of 6 become 7 before the update.
                FriendActionsKt.FriendMessageDialog(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, message, actions, onDismiss);
                return Unit.INSTANCE;
            }
        }
    }
}
