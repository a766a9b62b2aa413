/*
 * Fetches friends through FriendsApi and hands the result to observers on the Android main thread,
 * without choosing a thread for the request itself.
 */
package com.cydario.api.v1

import com.cydario.api.model.FriendItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class FriendsServiceImpl @Inject constructor(
    private val api: FriendsApi
) : FriendsService {

    override fun getFriends(): Single<List<FriendItem>> =
        api.getFriendsList()
            .observeOn(AndroidSchedulers.mainThread())
}
