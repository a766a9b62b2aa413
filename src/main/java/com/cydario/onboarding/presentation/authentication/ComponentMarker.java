/*
 * Marker type that BaseOnboardingFragment casts its generated component to; it declares no
 * members.
 */
package com.cydario.onboarding.presentation.authentication;

public interface ComponentMarker {
}
