package com.cydario.utils.analytics

/** The screen a sign-up or sign-in starts from: the same values as [AnalyticsScreen]. */
typealias AuthenticationSource = AnalyticsScreen
