/*
 * Marker interface with no members; the challenge fragment casts its generated component to it.
 */
package com.cydario.slowchess.presentation.challenge;

public interface ChallengeComponent {}
