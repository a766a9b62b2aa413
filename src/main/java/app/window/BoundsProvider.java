/*
 * Contract for anything that reports its bounds as a non-null Rect.
 */
package app.window;

import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

public interface BoundsProvider {
    @NotNull
    Rect getBounds();
}
