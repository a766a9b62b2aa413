package com.cydario.api.v1.friends

import yg.t_2

/**
 * Read and written by AddFriendRequestJsonAdapter. The adapter rejects a missing or null user.
 */
@t_2(generateAdapter = true)
data class AddFriendRequest(val user: String)
