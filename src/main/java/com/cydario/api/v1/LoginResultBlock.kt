/*
 * Invoking returns the serviceSession of the LoginItem given at construction.
 */
package com.cydario.api.v1

import com.cydario.api.model.LoginItem

class LoginResultBlock(private val item: LoginItem) {
    suspend operator fun invoke(): String = item.serviceSession
}
