/*
 * A Runnable that uses its kind code to choose one of two static calls, and passes the stored
 * target cast to the type that call needs.
 */
package androidx.activity;

import com.appsflyer.AFLogger;

public final class e_2 implements Runnable {

    public final int b;
    public final Object d;

    public e_2(int kind, Object target) {
        this.b = kind;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                ComponentActivity.g((ComponentActivity) this.d);
                return;
            // Every kind other than 0 ends up here.
            default:
                AFLogger.n((com.appsflyer.b_2) this.d);
                return;
        }
    }
}
