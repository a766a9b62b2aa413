package com.cydario.live.model

import com.dorvolio.live.client.user.User

/**
 * A friend present on the live server.
 */
data class LccFriend(val id: Long, val user: User, val status: User.UserStatus)
