/*
 * A Runnable that uses its kind code to call either t_2.a or AFLogger.n, casting the stored target
 * to the type that branch needs.
 */
package androidx.activity;

import com.appsflyer.AFLogger;

public final class s_2 implements Runnable {

    public final int b;
    public final Object d;

    public s_2(int kind, Object target) {
        this.b = kind;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                t_2.a((t_2) this.d);
                return;
            // Every kind other than 0 ends up here.
            default:
                AFLogger.n((com.appsflyer.l_2) this.d);
                return;
        }
    }
}
