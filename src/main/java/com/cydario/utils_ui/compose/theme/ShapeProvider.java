/*
 * Returns BoardModifiers.INSTANCE, captured once into a static field when ShapeProvider is
 * initialized.
 */
package com.cydario.utils_ui.compose.theme;

import org.jetbrains.annotations.NotNull;

public final class ShapeProvider {
    @NotNull
    private static final BoardModifiers shapes;

    static {
        shapes = BoardModifiers.INSTANCE;
    }

    @NotNull
    public static BoardModifiers getShapes() {
        return shapes;
    }
}
