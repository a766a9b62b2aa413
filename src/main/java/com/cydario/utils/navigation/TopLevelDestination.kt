package com.cydario.utils.navigation

/** The tabs of the bottom bar: the same tabs as [BottomNavItem], which the navigation code uses. */
typealias TopLevelDestination = BottomNavItem
