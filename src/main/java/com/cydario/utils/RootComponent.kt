package com.cydario.utils

/**
 * Marker interface for the application's root component.
 */
interface RootComponent
