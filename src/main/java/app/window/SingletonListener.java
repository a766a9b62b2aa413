/*
 * Memberless LayoutListener shared through INSTANCE, though the public constructor still allows
 * further instances.
 */
package app.window;

import org.jetbrains.annotations.NotNull;

final class SingletonListener implements LayoutListener {
    @NotNull
    public static final SingletonListener INSTANCE = new SingletonListener();

    public SingletonListener() {
    }
}
