/*
 * Gives the base URL as a string through one read-only property.
 */
package com.cydario.api

interface BaseUrlProvider {
    val baseUrl: String
}
