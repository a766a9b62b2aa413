package com.cydario.api.v1.friends

import yg.t_2

/**
 * Read and written by AddFriendResponseJsonAdapter. A missing or null friendshipCreated is
 * rejected.
 */
@t_2(generateAdapter = true)
data class AddFriendResponse(val friendshipCreated: Boolean)
