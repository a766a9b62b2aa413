/*
 * Turns a list of arguments into an Object array. Each StringResource is replaced by its resolved
 * value, and other items pass through unchanged in the same order. One variant resolves through a
 * Compose composer, the other through an Android Context.
 */
package com.cydario.utils_ui;

import android.content.Context;

import androidx.compose.runtime.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class StringResourceArgsKt {
    @NotNull
    public static final Object[] resolveComposeArgs(@NotNull List<? extends Object> list, @NotNull n_2 composer) {
        composer.M(1646120990);
        ArrayList arrayList = new ArrayList(CollectionsKt.p(list, 10));
        Iterator<? extends Object> it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof StringResource) {
                composer.M(1859813703);
                next = ((StringResource) next).resolveComposable(composer);
            } else {
                composer.M(1859814176);
            }
            composer.G();
            arrayList.add(next);
        }
        composer.G();
        Object[] array = arrayList.toArray(new Object[0]);
        return array;
    }

    @NotNull
    public static final Object[] resolveContextArgs(@NotNull Context context, @NotNull List<? extends Object> list) {
        ArrayList arrayList = new ArrayList(CollectionsKt.p(list, 10));
        Iterator<? extends Object> it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof StringResource) {
                next = ((StringResource) next).resolve(context);
            }
            arrayList.add(next);
        }
        Object[] array = arrayList.toArray(new Object[0]);
        return array;
    }
}
