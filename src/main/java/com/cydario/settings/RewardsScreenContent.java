package com.cydario.settings;

import android.graphics.RectF;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import s1.c2_2;

import v2.h1_2;

public final class RewardsScreenContent implements Function2 {
    // Selects which body runs; target holds that body's captured value.
    public final int which;
    public final Object target;

    public RewardsScreenContent(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // 0 builds the SettingsGamesAndPuzzlesFragment content; any other value converts both RectF arguments
        // with c2_2.e and passes them to the target. Wrong argument types throw
        // ClassCastException.
        switch (this.which) {
            case 0:
                Composer composer = (Composer) first;
                return SettingsGamesAndPuzzlesFragment.SettingsContent((SettingsGamesAndPuzzlesFragment) this.target, composer, (Integer) second);
            default:
                RectF from = (RectF) first;
                RectF to = (RectF) second;
                return ((h1_2) this.target).a(c2_2.e(from), c2_2.e(to));
        }
    }
}
