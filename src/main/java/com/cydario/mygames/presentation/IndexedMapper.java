/*
 * Function1 that maps a numeric index to a list element and returns what MyGamesLambda produces
 * for that element.
 */
package com.cydario.mygames.presentation;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedMapper implements Function1 {
    final List receiver;
    final MyGamesLambda receiver$0;

    public IndexedMapper(MyGamesLambda myGamesLambda, List list) {
        this.receiver$0 = myGamesLambda;
        this.receiver = list;
    }

    @Override
    public final Object invoke(Object p1) {
        // The index must fall within the list, or get throws IndexOutOfBoundsException before the
        // mapper runs.
        return this.receiver$0.invoke(this.receiver.get(((Number) p1).intValue()));
    }
}
