/*
 * Invoking fetches a fresh session string through UserService.getSession on every call.
 */
package com.cydario.api.v1

class SignupBlock(private val userService: UserService) {
    suspend operator fun invoke(): String = userService.getSession()
}
