/*
 * A single Function2 whose behaviour is fixed by the kind given at construction. Kind 0 returns
 * h3.h_2.d(0), and any other kind returns v.l1_2.g applied to the second argument.
 */
package app.ui;

import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function2 {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind selects which of the two merged lambdas this instance runs
        switch (kind) {
            case 0:
                {
                    // These casts are never used afterwards, but they still throw when an argument
                    // has the wrong type.
                    h3.h_2 first = (h3.h_2) obj;
                    h3.h_2 second = (h3.h_2) obj2;
                    return h3.h_2.d(0);
                }
            default:
                {
                    i1.z_2 scope = (i1.z_2) obj;
                    return v.l1_2.g((v.l1_2) obj2);
                }
        }
    }
}
