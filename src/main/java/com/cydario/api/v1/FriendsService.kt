/*
 * Abstraction for loading the friend list as one asynchronous result.
 */
package com.cydario.api.v1

import com.cydario.api.model.FriendItem
import io.reactivex.Single

interface FriendsService {

    fun getFriends(): Single<List<FriendItem>>
}
