/*
 * Composable body that shows a title and an item list through
 * LevelPreviewDialogKt.PieceLevelsContent. It passes a no-argument ReviewResetAction of kind 1 and
 * a one-argument HomeCallbackLambda of kind 0, both bound to the stored bottom sheet. Each
 * callback is read back from the composer and recreated only when the composer reports the sheet
 * changed or returns its companion's marker. The low two bits of the changed argument choose
 * between emitting this content and the else branch.
 */
package com.cydario.lessons.presentation.home;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;

import com.cydario.gamereview.review.presentation.composables.ReviewResetAction;
import com.cydario.lessons.presentation.home.composables.LevelPreviewDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LessonsSectionContent implements Function2 {
    public final String title;
    public final ArrayList items;
    public final LessonsLevelsPreviewBottomSheet callbacks;

    public LessonsSectionContent(String str, ArrayList arrayList, LessonsLevelsPreviewBottomSheet lessonsLevelsPreviewBottomSheet) {
        this.title = str;
        this.items = arrayList;
        this.callbacks = lessonsLevelsPreviewBottomSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            LessonsLevelsPreviewBottomSheet callbacks = this.callbacks;
            boolean zChanged = composer.z(callbacks);
            Object objRememberedValue = composer.x();
            // A new ReviewResetAction is built and stored only in these two cases; otherwise the
            // earlier instance is reused, so PieceLevelsContent receives the same callback object
            // across runs.
            if (zChanged || objRememberedValue == Composer.Companion.a()) {
                objRememberedValue = new ReviewResetAction(1, callbacks);
                composer.q(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            boolean zChanged2 = composer.z(callbacks);
            Object onEvent = composer.x();
            if (zChanged2 || onEvent == Composer.Companion.a()) {
                onEvent = new HomeCallbackLambda(0, callbacks);
                composer.q(onEvent);
            }
            Function1 function1 = (Function1) onEvent;
            LevelPreviewDialogKt.PieceLevelsContent(this.title, this.items, function0, function1, null, composer, 0);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
