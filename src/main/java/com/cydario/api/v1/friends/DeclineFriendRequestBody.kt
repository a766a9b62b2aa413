package com.cydario.api.v1.friends

import yg.t_2

/**
 * Read and written by DeclineFriendRequestBodyJsonAdapter. The adapter requires a non-null
 * friendId.
 */
@t_2(generateAdapter = true)
data class DeclineFriendRequestBody(val friendId: String)
