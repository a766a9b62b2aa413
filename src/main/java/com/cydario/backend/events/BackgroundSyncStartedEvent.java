package com.cydario.backend.events;

/**
 * Indicates that the Background Sync has started.
 */
public class BackgroundSyncStartedEvent {
}
