/*
 * Holds a dialog's callback target only through a WeakReference, so the dialog never keeps its
 * listener alive. Callbacks go through doSafelyWithListener, which skips a missing listener and
 * logs, instead of rethrowing, any exception the callback throws.
 */
package com.cydario.ui.fragments.dialogs;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import com.cydario.logging.Log2;

import java.lang.ref.WeakReference;

public class BaseDialogFragmentWithListener<T> extends BaseDialogFragment {

    private static final String TAG = "BaseDialogFragmentWithListener";
    protected WeakReference<T> listener;

    protected void doSafelyWithListener(Consumer<T> callback) {
        T listener = getListener();
        if (listener != null) {
            try {
                callback.accept(listener);
            } catch (Exception e) {
                Log2.e(TAG, e, "Listener not safe to call");
            }
        }
    }

    @Nullable protected T getListener() {
        // Null when the listener was never set, was set to null, or has been collected.
        return listener != null ? listener.get() : null;
    }

    /**
     * Set the listener for this dialog instance
     *
     * @param listener The listener
     */
    public void setListener(@Nullable T listener) {
        this.listener = new WeakReference<>(listener);
    }
}
