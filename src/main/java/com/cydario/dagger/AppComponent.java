package com.cydario.dagger;

import app.di.LegacyComponent;

/**
 * The holder through which the older screens inject themselves
 * ({@code AppComponent.getInstance().getComponent().inject(this)}). Its component fills their
 * members from the graph that the running application built.
 */
public final class AppComponent {

    private static final AppComponent INSTANCE = new AppComponent();

    private final LegacyComponent component = new LegacyComponent();

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    public LegacyComponent getComponent() {
        return component;
    }
}
