/*
 * Event that records its posting class, for FragmentExchangeEvent's isNewForClass check.
 */
package com.cydario.backend.events;

public class ChallengesChangedEvent extends FragmentExchangeEvent {

    public ChallengesChangedEvent(Class sourceClass) {
        super(sourceClass);
    }
}
