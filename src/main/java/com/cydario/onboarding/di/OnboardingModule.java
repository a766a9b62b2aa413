/*
 * Empty final class with no fields, methods or bindings.
 */
package com.cydario.onboarding.di;

public final class OnboardingModule {}
