/*
 * A LifecycleOwner that also provides a non-null OnBackPressedDispatcher.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public interface o0_2 extends LifecycleOwner {

    @NotNull
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
