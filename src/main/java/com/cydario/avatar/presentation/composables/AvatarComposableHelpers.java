package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.b5_2;
import androidx.compose.runtime.o2_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class AvatarComposableHelpers {
    // Applies the modifier to the current node, then resolves a string resource.
    public static String setModifierAndGetString(s_2 composer, Modifier modifier, int resId, s_2 resourceComposer) {
        b5_2.a(composer, modifier, l2.g_2.a_2.d());
        return q2.g_2.c(resourceComposer, resId);
    }

    // Applies density and composition locals to the current node and returns the node factory.
    public static Function2 setDensityAndLocals(s_2 composer, b0.p_2 density, s_2 localsComposer, o2_2 compositionLocals) {
        b5_2.a(composer, density, l2.g_2.a_2.c());
        b5_2.a(localsComposer, compositionLocals, l2.g_2.a_2.e());
        return l2.g_2.a_2.b();
    }
}
