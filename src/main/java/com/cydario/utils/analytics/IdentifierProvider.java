/*
 * Supplies an analytics identifier, which may be null.
 */
package com.cydario.utils.analytics;

import org.jetbrains.annotations.Nullable;

public interface IdentifierProvider {
    @Nullable
    String getAnalyticsId();
}
