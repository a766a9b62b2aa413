/*
 * Moshi-serialized request body pairing an email address with a user type.
 */
package com.cydario.api.model

import com.cydario.utils.user.UserType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateEmailRequest(val email: String, val userType: UserType)
