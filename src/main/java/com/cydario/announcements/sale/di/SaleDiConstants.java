/*
 * Holds two public int keys for sale announcements, each set to 0.
 */
package com.cydario.announcements.sale.di;

public final class SaleDiConstants {
    public static final int FIRST_SALE_KEY = 0;
    public static final int LAST_SALE_KEY = 0;
}
