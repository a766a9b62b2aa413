/*
 * Stand-in for the app's back end (stubs/server): friends between accounts. A request to a user who asked
 * first makes the two friends; requests can be declined, friends removed; the friend list, the requests
 * both ways, a user's relation to the caller and user search. Starts from data/friends.json.
 */
package com.cydario.stubserver

import com.cydario.api.model.Guardianship
import com.cydario.api.model.UserRelationsItem
import com.cydario.api.v1.friends.AddFriendResponse
import com.cydario.api.v1.friends.FriendRequestsList
import com.cydario.api.v1.friends.FriendRequestsResponse
import com.cydario.utils.user.Ratings
import com.cydario.utils.user.UserAndRatings
import com.cydario.utils.user.UserSearchResultItem
import com.cydario.utils.user.UserType
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object Friends {
    /** Friendships, each as the pair of account ids in order. */
    private val friendships = HashSet<Pair<String, String>>()

    /** Open requests, from → to. */
    val requests = LinkedHashSet<Pair<String, String>>()

    init {
        val data = Data.json("friends.json").jsonObject
        fun pairs(name: String) = data[name]!!.jsonArray.map { it.jsonArray.let { p -> p[0].jsonPrimitive.content to p[1].jsonPrimitive.content } }
        pairs("friends").forEach { befriend(it.first, it.second) }
        requests += pairs("requests")
    }

    private fun key(a: String, b: String) = if (a < b) a to b else b to a

    fun areFriends(a: String, b: String) = key(a, b) in friendships

    fun befriend(a: String, b: String) {
        friendships += key(a, b)
        requests -= (a to b)
        requests -= (b to a)
    }

    fun remove(a: String, b: String) = friendships.remove(key(a, b))

    fun of(id: String): List<Account> = friendships.mapNotNull { (a, b) -> if (a == id) b else if (b == id) a else null }
        .mapNotNull { Accounts.all[it] }

    /** A request from [from] to [to]: friends at once when [to] asked first. */
    fun request(from: Account, to: Account): Boolean {
        if (from.id == to.id) badRequest("you cannot befriend yourself", code = "invalid")
        // Kids befriend adults and adults kids (the app's FriendRepository reads a refusal as code 403).
        if ((from.userType == UserType.KID) == (to.userType == UserType.KID)) throw HttpError(403, "403", "kids and adults befriend each other")
        if (areFriends(from.id, to.id) || (to.id to from.id) in requests) {
            befriend(from.id, to.id)
            return true
        }
        requests += from.id to to.id
        return false
    }

    fun ratings(a: Account) = Ratings(a.slowChessRating, a.fastChessRating, a.puzzlesRating)
}

object FriendsEndpoints : Endpoints {
    override fun register(routes: Routes) = with(routes) {
        get("/api/v2/friends") { call ->
            Friends.of(Accounts.current(call).id).sortedBy { it.username.lowercase() }
                .map { UserAndRatings(Accounts.userItem(it), Friends.ratings(it)) }
        }
        get("/api/v2/friends/requests") { call ->
            val me = Accounts.current(call).id
            fun list(ids: List<String>) = FriendRequestsList(ids.mapNotNull { Accounts.all[it] }.map { Accounts.userItem(it) }, hasMore = false)
            FriendRequestsResponse(
                incoming = list(Friends.requests.filter { it.second == me }.map { it.first }),
                outgoing = list(Friends.requests.filter { it.first == me }.map { it.second }),
            )
        }
        post("/api/v1/friends/send-request") { call ->
            AddFriendResponse(Friends.request(Accounts.current(call), Accounts.get(call.required("user"))))
        }
        post("/api/v1/friends/decline-request") { call ->
            val me = Accounts.current(call).id
            val other = Accounts.get(call.required("friendId")).id
            if (!Friends.requests.remove(other to me) && !Friends.requests.remove(me to other)) notFound("friend request")
        }
        post("/api/v1/friends/remove") { call ->
            if (!Friends.remove(Accounts.current(call).id, Accounts.get(call.required("friend")).id)) notFound("friendship")
        }
        get("/api/v1/users/me/relations/{userId}") { call ->
            UserRelationsItem(Friends.areFriends(Accounts.current(call).id, Accounts.get(call.required("userId")).id), Guardianship.NONE)
        }
        // The best match of a name: the user of that name, else the first whose name starts with it, then contains it.
        get("/api/v2/users/search/{username}") { call ->
            val name = call.required("username").lowercase()
            val me = Accounts.currentOrNull(call)
            val users = Accounts.all.values.filter { it.id != me?.id }
            val user = users.firstOrNull { it.username.lowercase() == name } ?: users.firstOrNull { it.username.lowercase().startsWith(name) }
                ?: users.firstOrNull { name in it.username.lowercase() } ?: notFound("user $name")
            UserSearchResultItem(Accounts.userItem(user), Friends.ratings(user), me != null && Friends.areFriends(me.id, user.id))
        }
    }
}
