package com.cydario.mygames.presentation;

/**
 * Declares the injection entry point that BaseHiltFragment calls on attach, passing itself as a
 * MyGamesFragment.
 */
public interface Injector {
    void inject(MyGamesFragment myGamesFragment);
}
