/*
 * Holds two composable bodies, selected by variant and run with a Composer and an Integer of
 * changed flags. Variant 0 passes the flags, composer and stored fragment to
 * LessonTestFragment.renderContentOrSkip and returns its result. Any other variant treats the
 * fragment as a SelectAvatarFragment and draws a titled toolbar. That toolbar uses the
 * create-your-avatar string, a palette color and avatar toolbar content, and the variant returns
 * Unit.
 */
package com.cydario.lessons.presentation.test;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.Fragment;

import com.cydario.R;
import com.cydario.onboarding.presentation.signup.avatar.AvatarToolbarContent;
import com.cydario.onboarding.presentation.signup.avatar.SelectAvatarFragment;
import com.cydario.utils_ui.compose.component.ToolbarComponents;
import com.cydario.utils_ui.compose.theme.Palette;

import composable.ComposableLambdaFactory;
import resources.StringResourceFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LessonsTestComposeLambda implements Function2 {
    public final int variant;
    public final Fragment fragment;

    public LessonsTestComposeLambda(int i, Fragment fragment) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object target = this.fragment;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return LessonTestFragment.renderContentOrSkip(((Integer) obj2).intValue(), composer, (LessonTestFragment) target);
            default:
                int intValue = ((Integer) obj2).intValue();
                // Passes bit 0 of the flags and whether bits 0–1 differ from 2 to composer.p. For
                // example, flags 2 give 0 and false, while flags 3 give 1 and true. When p returns
                // false, the toolbar is not drawn and composer.E runs instead.
                if (!composer.p(intValue & 1, (intValue & 3) != 2)) {
                    composer.E();
                } else {
                    ToolbarComponents.TitledToolbar(StringResourceFormatter.format(composer, R.string.create_your_avatar_e), null, Palette.getColorA(), ComposableLambdaFactory.create(1058718019, new AvatarToolbarContent((SelectAvatarFragment) target), composer), null, composer, 3072, 18);
                }
                return Unit.INSTANCE;
        }
    }
}
