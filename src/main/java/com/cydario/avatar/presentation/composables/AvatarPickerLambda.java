/*
 * Re-invokes TabRowKt.TabRow with the captured items, selected category, modifier, category set
 * and selection callback. Its invoke casts the first argument to Composer and drops the Integer
 * second argument.
 */
package com.cydario.avatar.presentation.composables;

import java.util.List;
import java.util.Set;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.AvatarItemCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarPickerLambda implements Function2 {
    public final List items;
    public final AvatarItemCategory selectedCategory;
    public final Modifier modifier;
    public final Set categorySet;
    public final Function1 onCategorySelected;
    public final int changed;

    public AvatarPickerLambda(List items, AvatarItemCategory avatarItemCategory, Modifier modifier, Set set, Function1 function1, int i) {
        this.items = items;
        this.selectedCategory = avatarItemCategory;
        this.modifier = modifier;
        this.categorySet = set;
        this.onCategorySelected = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed | 1 forces the lowest bit on before a3_2.a. For example, changed 6 becomes 7,
        // and 7 stays 7.
        int i = a3_2.a(this.changed | 1);
        // The arguments are forwarded in the constructor's order, with the composer and the
        // adjusted flags appended.
        TabRowKt.TabRow(this.items, this.selectedCategory, this.modifier, this.categorySet, this.onCategorySelected, composer, i);
        return Unit.INSTANCE;
    }
}
