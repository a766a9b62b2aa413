package com.cydario.announcements.sale.di;

/**
 * The sale module instance that app.di.AppComponentBuilder hands to the component; like the other
 * modules there, it has no members.
 */
public final class SaleModule {
}
