/*
 * Base for events that carry the class that posted them, so a receiver can tell its own events
 * apart.
 */
package com.cydario.backend.events;

/**
 * Structure of the main FragmentExchangeEvents<br>
 */
public abstract class FragmentExchangeEvent {

    private Class sourceClass;

    protected FragmentExchangeEvent(Class sourceClass) {
        this.sourceClass = sourceClass;
    }

    /**
     * Compares by class name, so it returns false only when the given class is the one that
     * posted.
     */
    public boolean isNewForClass(Class clazz) {
        return !sourceClass.getName().equals(clazz.getName());
    }
}
