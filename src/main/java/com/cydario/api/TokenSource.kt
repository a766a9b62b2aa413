/*
 * Gives an access token as a non-null string through one property.
 */
package com.cydario.api

interface TokenSource {
    val accessToken: String
}
