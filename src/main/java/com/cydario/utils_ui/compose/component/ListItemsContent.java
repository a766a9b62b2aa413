/*
 * Composable body that draws one row per string in $style, passing $items to kb.z0_2.d as the
 * first argument for every row. A full-width ThemedSpacer sits between consecutive rows. Clicking
 * a row calls $delegate with that row's label through a ContextMenuAction of kind 0. Each row's
 * click object is rebuilt when either composer.L test returns true or composer.x returns the
 * Composer.a_2.a() marker; otherwise the object from x is used.
 */
package com.cydario.utils_ui.compose.component;

import java.util.List;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.puzzles.presentation.worldmap.solve.SwitchContentLambda;
import com.cydario.utils_ui.compose.ThemedSpacerKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v.m0_2;

public final class ListItemsContent implements Function2 {
    public final Function1 $delegate;
    public final kb.a1_2 $items;
    public final List<String> $style;

    public ListItemsContent(List style, kb.a1_2 items, Function1 delegate) {
        this.$style = style;
        this.$items = items;
        this.$delegate = delegate;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Integer) changedArg).intValue();
        // Rows are emitted only when composer.p returns true. Its arguments are bit 0 of flags and
        // whether the low two bits differ from 2; for example, flags 2 gives (0, false).
        if (composer.p(flags & 1, (flags & 3) != 2)) {
            Iterable<String> labels = this.$style;
            int index = 0;
            for (Object item : labels) {
                int nextIndex = index + 1;
                // index starts at 0 and only increments, so this branch is reached only if the int
                // wraps past Integer.MAX_VALUE. It then calls CollectionsKt.W() and throws.
                if (index < 0) {
                    CollectionsKt.W();
                    throw null;
                }
                String label = (String) item;
                Modifier fillWidth = z_2.d(Modifier.a_5, 1.0f);
                // Defaults 7 sets all three bits read by DefaultSpecProvider, so the 0.0f radius
                // and 0L color passed here become NaN and ColorScheme.getSchemeD().
                m0_2 indication = DefaultSpecProvider.createDefault(0.0f, 7, 0L);
                // The two L tests are combined with non-short-circuit |, so both run on every
                // pass.
                boolean changed = composer.L(this.$delegate) | composer.L(label);
                Object onClick = composer.x();
                if (changed || onClick == Composer.a_2.a()) {
                    onClick = new ContextMenuAction(0, this.$delegate, label);
                    composer.q(onClick);
                }
                // Row content is a SwitchContentLambda of kind 1 holding this label, passed to
                // h1.h_2.b with the constant 1006726635.
                h1.g_2 content = h1.h_2.b(1006726635, new SwitchContentLambda(1, label), composer);
                kb.z0_2.d(this.$items, (Function0) onClick, fillWidth, false, indication, null, null, null, null, content, composer, 384);
                // divider between items, none after the last one
                if (index < CollectionsKt.x(this.$style)) {
                    composer.M(-443919491);
                    ThemedSpacerKt.ThemedSpacer(z_2.d(Modifier.a_5, 1.0f), 0.0f, 0L, composer, 6, 6);
                    composer.G();
                } else {
                    composer.M(-448704217);
                    composer.G();
                }
                index = nextIndex;
            }
        } else {
            // When composer.p returns false, composer.E() is called instead and no rows are
            // emitted.
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
