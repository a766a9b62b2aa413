/*
 * Per-row callback created by AvatarListItemsContent. It forwards a reported integer to the shared
 * w1_2 only when its row is the previewed one.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.w1_2;

import com.cydario.avatar.model.CategoryState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class AvatarSelectionLambda implements Function1 {
    final int index;
    final CategoryState model;
    final w1_2 selectionState;

    AvatarSelectionLambda(int i, CategoryState categoryState, w1_2 state) {
        this.index = i;
        this.model = categoryState;
        this.selectionState = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Number number = (Number) obj;
        int intValue = number.intValue();
        // The previewed index is read on every call rather than at construction. For example, with
        // index 3 and previewed 3, value 5 reaches c(5), while value 0 is dropped.
        int previewedItemIndex = this.model.getPreviewedItemIndex();
        // Only the previewed item reports its value, and only when it is positive
        if (this.index == previewedItemIndex && intValue > 0) {
            int defaultIndex = AvatarComposablesKt.defaultIndex;
            this.selectionState.c(intValue);
        }
        return Unit.INSTANCE;
    }
}
