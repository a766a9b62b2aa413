/*
 * Tells which sale modal was shown, first or last chance, with the snake-case string that
 * getModalType returns.
 */
package com.cydario.analytics.event.sale;

import org.jetbrains.annotations.NotNull;

public enum SaleModalType {
    FIRST("first"),
    LAST_CHANCE("last_chance");

    private final String modalType;

    SaleModalType(String modalType) {
        this.modalType = modalType;
    }

    @NotNull
    public final String getModalType() {
        return modalType;
    }
}
