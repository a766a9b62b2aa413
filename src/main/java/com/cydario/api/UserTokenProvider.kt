/*
 * Supplies the current token that NetModule hands to the authentication interceptor.
 */
package com.cydario.api

interface UserTokenProvider {
    val authToken: String
}
