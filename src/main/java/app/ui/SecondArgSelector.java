/*
 * Returns its second argument cast to h3.h_2. The first argument is only type-checked by its cast.
 */
package app.ui;

import kotlin.jvm.functions.Function2;

public final class SecondArgSelector implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        h3.h_2 first = (h3.h_2) obj;
        return (h3.h_2) obj2;
    }
}
