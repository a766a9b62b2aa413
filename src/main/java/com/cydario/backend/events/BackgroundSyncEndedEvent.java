package com.cydario.backend.events;

/**
 * Indicates that the Background Sync is finished.
 */
public class BackgroundSyncEndedEvent {
}
