package com.cydario.onboarding.regwall.model

/** Whether the registration wall is up: SHOWN while a guest is asked to sign up, NONE otherwise. */
enum class RegWallState { NONE, SHOWN }
