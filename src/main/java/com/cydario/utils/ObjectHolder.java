/*
 * Package-private class whose single instance is created eagerly in a static block and exposed
 * through INSTANCE, although the constructor is public.
 */
package com.cydario.utils;

import org.jetbrains.annotations.NotNull;

final class ObjectHolder {
    @NotNull
    public static final ObjectHolder INSTANCE;

    public ObjectHolder() {
    }

    static {
        INSTANCE = new ObjectHolder();
    }
}
