package com.cydario.onboarding.presentation.signup.username;

/**
 * The username module that app.di.AppComponentBuilder makes twice and hands to the component; like
 * the other modules there, it has no members.
 */
public final class UsernameModule {
}
