/*
 * Converts a user record plus its ratings into FriendData; the public methods differ only in where
 * the ratings and friendship flag come from, and all share the private toFriendData extension,
 * which hands player details to PlayerInfoMapper.
 */
package com.cydario.profile

import com.cydario.chess.PlayerInfoMapper
import com.cydario.utils.user.Ratings
import com.cydario.utils.user.UserAndRatings
import com.cydario.utils.user.UserItem
import com.cydario.utils.user.UserSearchResultItem

class FriendDataMapper(private val playerInfoMapper: PlayerInfoMapper) {

    /**
     * Every item is marked as not a friend, whatever list it came from.
     */
    fun mapUserItems(userItems: List<UserAndRatings>): ArrayList<FriendData> =
        ArrayList(
            userItems.map { userAndRatings ->
                userAndRatings.user.toFriendData(
                    ratings = userAndRatings.ratings,
                    isFriend = false,
                )
            },
        )

    fun mapUserWithRatings(userWithRatings: UserAndRatings): FriendData =
        userWithRatings.user.toFriendData(
            ratings = userWithRatings.ratings,
            isFriend = true,
        )

    fun mapSearchResult(searchResult: UserSearchResultItem): FriendData =
        searchResult.user.toFriendData(
            ratings = searchResult.ratings,
            isFriend = searchResult.isFriend,
        )

    /**
     * The fast-chess rating becomes liveRating and the slow-chess rating becomes slowRating;
     * puzzle rating and all-time stars copy across unchanged.
     */
    private fun UserItem.toFriendData(
        ratings: Ratings,
        isFriend: Boolean,
    ): FriendData =
        FriendData(
            id = id,
            playerInfo = playerInfoMapper.toPlayerInfo(player = this),
            liveRating = ratings.fastChess,
            slowRating = ratings.slowChess,
            puzzleRating = ratings.puzzles,
            stars = starsAllTime,
            isFriend = isFriend,
            userType = userType,
        )
}
