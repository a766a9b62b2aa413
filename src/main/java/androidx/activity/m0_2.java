/*
 * A subclass of e0_2, constructed with true, that keeps a DispatchLambda.
 */
package androidx.activity;

import com.cydario.lessons.presentation.learntoplay.DispatchLambda;

public final class m0_2 extends e0_2 {

    final DispatchLambda d;

    m0_2(DispatchLambda dispatchLambda) {
        super(true);
        this.d = dispatchLambda;
    }

    @Override
    public final void d() {
        // The lambda receives this instance, so it can act on the callback that fired.
        this.d.invoke(this);
    }
}
