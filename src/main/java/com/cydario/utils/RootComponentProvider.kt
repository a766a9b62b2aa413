/*
 * Supplies the RootComponent; provideRootComponent expects the Application to implement this.
 */
package com.cydario.utils

interface RootComponentProvider {
    fun getRootComponent(): RootComponent
}
