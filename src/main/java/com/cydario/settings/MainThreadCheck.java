/*
 * Holds two zero-valued constants and a main-thread guard. The guard looks up the main looper's
 * thread on first use and compares it with the calling thread.
 */
package com.cydario.settings;

import android.os.Looper;

public final class MainThreadCheck {
    public static final int STABILITY_FLAGS = 0;
    public static final int SECOND_STABILITY_FLAGS = 0;

    private static Thread mainThread;

    // Throws unless the caller runs on the main thread.
    public static void ensureMainThread() {
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
    }
}
