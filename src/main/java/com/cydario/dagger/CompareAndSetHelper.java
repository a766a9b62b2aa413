package com.cydario.dagger;

import com.google.android.gms.internal.play_billing.o7_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Helper to compare-and-set a field through an {@link AtomicReferenceFieldUpdater}.
 *
 * The update is retried while the field still holds the expected value, so a
 * spurious failure of the underlying CAS does not report failure.
 */
public final class CompareAndSetHelper {

    /**
     * Returns true once the swap succeeds, and false only after reading a different value;
     * comparison is by reference, not equals.
     */
    public static boolean compareAndSetField(AtomicReferenceFieldUpdater updater, o7_2 __this, Object expect, Object update) {
        do {
            if (updater.compareAndSet(__this, expect, update)) {
                return true;
            }
        } while (updater.get(__this) == expect || updater.get(__this) == expect);
        return false;
    }
}
