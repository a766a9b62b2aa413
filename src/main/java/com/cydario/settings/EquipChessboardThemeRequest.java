/*
 * Function2 with two bodies. Case 0 builds SettingsFragment content. Any other which wraps a
 * list-producing Function2, checks each produced item against the scope and returns a copy of the
 * list.
 */
package com.cydario.settings;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class EquipChessboardThemeRequest implements Function2 {
    // Selects which body runs; target holds that body's captured value.
    public final int which;
    public final Object target;

    public EquipChessboardThemeRequest(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ArrayList arrayList;
        switch (this.which) {
            case 0:
                return SettingsFragment.Content((SettingsFragment) this.target, (Composer) first, (Integer) second);
            default:
                Function2 save = (Function2) this.target;
                i1.z_2 scope = (i1.z_2) first;
                boolean nonEmpty = false;
                // save must return a non-null List, or size() throws NullPointerException.
                List list = (List) save.invoke(scope, second);
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    Object item = list.get(index);
                    if (item != null) {
                        // Null items skip the check. For [a, null, b] where scope.a(b) is false,
                        // the message names index 2.
                        if (!scope.a(item)) {
                            throw new IllegalArgumentException(("item at index " + index + " can't be saved: " + item).toString());
                        }
                    }
                }
                if (!list.isEmpty()) {
                    nonEmpty = true;
                }
                // An empty list yields null, not an empty copy. Otherwise a fresh ArrayList is
                // returned, so later changes to save's list do not reach it.
                if (nonEmpty) {
                    arrayList = new ArrayList(list);
                } else {
                    arrayList = null;
                }
                return arrayList;
        }
    }
}
