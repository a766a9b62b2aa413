package com.cydario.utils.navigation

/** The upgrade events' navigator: the same two entry points as [UpgradeNavigator]. */
typealias UpgradeEventNavigator = UpgradeNavigator
