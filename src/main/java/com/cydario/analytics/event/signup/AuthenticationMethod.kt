package com.cydario.analytics.event.signup

import com.cydario.analytics.event.onboarding.SignupMethod2

/** How the user signs up: the same values as [SignupMethod2]. */
typealias AuthenticationMethod = SignupMethod2
