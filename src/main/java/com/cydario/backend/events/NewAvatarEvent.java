/*
 * Event that records its posting class, for FragmentExchangeEvent's isNewForClass check.
 */
package com.cydario.backend.events;

public class NewAvatarEvent extends FragmentExchangeEvent {
    public NewAvatarEvent(Class sourceClass) {
        super(sourceClass);
    }
}
