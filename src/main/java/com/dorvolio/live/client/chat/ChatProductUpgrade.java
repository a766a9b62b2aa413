/*
 * Holds a chat product upgrade as immutable from, to and product strings plus an int newMl.
 * Equality and hashing use all four fields.
 */
package com.dorvolio.live.client.chat;

import java.util.Objects;

public final class ChatProductUpgrade {
    private final String from;
    private final String to;
    private final String product;
    /**
     * A primitive int, so it can never be null; it is compared with == below.
     */
    private final int newMl;

    public ChatProductUpgrade(String from, String to, String product, int newMl) {
        this.from = from;
        this.to = to;
        this.product = product;
        this.newMl = newMl;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChatProductUpgrade that = (ChatProductUpgrade) obj;
        // newMl is compared first and cheaply; the String fields go through null-safe
        // Objects.equals.
        return newMl == that.newMl &&
                Objects.equals(from, that.from) &&
                Objects.equals(to, that.to) && Objects.equals(product, that.product);
    }

    @Override
    public final int hashCode() {
        // newMl is boxed to an Integer here, so equal objects still hash alike.
        return Objects.hash(from, to, product, newMl);
    }

    @Override
    public final String toString() {
        return "{" +
                "from=" + from +
                ", to=" + to +
                ", product=" + product +
                ", newMl=" + newMl +
                '}';
    }
}
