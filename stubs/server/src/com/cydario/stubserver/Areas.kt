/*
 * Stand-in for the app's back end (stubs/server): the areas of the API that the stand-in server serves,
 * one line each. An area is an `Endpoints` object in its own file (README, "Stand-ins").
 */
package com.cydario.stubserver

val areas: List<Endpoints> = listOf(
    AccountEndpoints,
    ConfigurationEndpoints,
    AvatarEndpoints,
    ThemeEndpoints,
    DeeplinkEndpoints,
    FriendsEndpoints,
    SettingsEndpoints,
    RewardsEndpoints,
    LessonsEndpoints,
    VideosEndpoints,
    StoreEndpoints,
    FilesEndpoints,
    PuzzleWorldEndpoints,
    SlowChessEndpoints,
    BotGameEndpoints,
    FinishedGamesEndpoints,
    GameReviewEndpoints,
    LiveEndpoints,
)
