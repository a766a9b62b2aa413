/*
 * Holds an immutable chat transfer as from, to, currencyCode and amount, all stored as strings.
 * Equality and hashing use all four fields.
 */
package com.dorvolio.live.client.chat;

import java.util.Objects;

public final class ChatTransfer {
    private final String from;
    private final String to;
    private final String currencyCode;
    /**
     * Kept as text, so amounts compare as strings: "5.0" and "5.00" are not equal.
     */
    private final String amount;

    public ChatTransfer(String from, String to, String currencyCode, String amount) {
        this.from = from;
        this.to = to;
        this.currencyCode = currencyCode;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ChatTransfer that = (ChatTransfer) obj;
        // Each field is compared null-safely, so transfers whose fields are all null are equal.
        return  Objects.equals(this.from, that.from) &&
                Objects.equals(this.to, that.to) &&
                Objects.equals(this.currencyCode, that.currencyCode) &&
                Objects.equals(this.amount, that.amount);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(from, to, currencyCode, amount);
    }

    @Override
    public final String toString() {
        return "{" +
                "from=" + from +
                ", to=" + to +
                ", currencyCode=" + currencyCode +
                ", amount=" + amount +
                '}';
    }
}
