package com.cydario.navigation.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cydario.R

/** The icon and label that [BottomNavigationBar] shows for the navigation item of the same name. */
enum class NavigationTab(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    PLAY(R.drawable.ic_nav_play, R.string.play),
    PUZZLES(R.drawable.ic_nav_puzzles, R.string.puzzles),
    LESSONS(R.drawable.ic_nav_learn, R.string.lessons),
    VIDEOS(R.drawable.ic_nav_videos, R.string.videos),
}
