/*
 * Declares one back-navigation action and leaves its effect to implementers.
 */
package com.cydario.utils.navigation

interface BaseAppRouter {

    fun navigateBack()
}
