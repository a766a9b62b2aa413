/*
 * One integer constant set to zero; the class has no behavior.
 */
package com.cydario.dagger;

public final class ScopeConstants {
    public static final int DEFAULT_SCOPE_VALUE = 0;
}
