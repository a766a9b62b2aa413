/*
 * Event that records its posting class, for FragmentExchangeEvent's isNewForClass check.
 */
package com.cydario.backend.events;

public class DailyGamesChangedEvent extends FragmentExchangeEvent {
    public DailyGamesChangedEvent(Class sourceClass) {
        super(sourceClass);
    }
}
