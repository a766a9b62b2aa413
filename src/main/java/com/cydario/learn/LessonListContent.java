/*
 * Emits one menu item per element of levels, in list order. Each element is an int passed with the
 * composer to q2.g_2.c to get its title. The row whose position equals selectedIndex is marked
 * selected, and each row's remembered click action reports its index to onSelect.
 */
package com.cydario.learn;

import androidx.compose.runtime.Composer;

import com.cydario.utils_ui.compose.component.ButtonComponents;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LessonListContent implements Function2 {
    public final List levels;
    public final int selectedIndex;
    public final Function1 onSelect;

    public LessonListContent(List levels, int selectedIndex, Function1 onSelect) {
        this.levels = levels;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        // composer.p receives bit 0 of the flags and whether bits 0 and 1 differ from 2; when it
        // returns false the whole body is skipped. For flags 2 the arguments are 0 and false.
        if (composer.p(changedFlags & 1, (changedFlags & 3) != 2)) {
            Iterator iterator = levels.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index turns negative only after Integer.MAX_VALUE elements wrap the int.
                // throwIndexOverflow then throws before that element is used.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Each element must be a Number, or the cast throws ClassCastException.
                int titleRes = ((Number) item).intValue();
                // For three ids and selectedIndex 1, only the second row is selected;
                // selectedIndex -1 or 3 selects none.
                boolean selected = index == selectedIndex;
                String title = q2.g_2.c(composer, titleRes);
                Function1 onSelect = this.onSelect;
                // Reuses the remembered click action unless its inputs changed
                boolean changed = composer.L(onSelect) | composer.changed(index);
                Object onClick = composer.rememberedValue();
                if (changed || onClick == Composer.Companion.getEmpty()) {
                    onClick = new ItemClickAction(index, onSelect);
                    composer.updateRememberedValue(onClick);
                }
                ButtonComponents.menuItem(title, null, selected, (Function0) onClick, composer, 0);
                index = nextIndex;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
