package com.cydario.onboarding.regwall.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cydario.R

/** The reasons to sign up that the registration wall lists, one row each, in this order. */
enum class RegwallBenefit(@DrawableRes val icon: Int, @StringRes val title: Int) {
    SAVE_PROGRESS(R.drawable.ic_mark_bold_check, R.string.regwall_benefit_save_progress),
    PLAY_FRIENDS(R.drawable.ic_friends_stroke, R.string.regwall_benefit_play_friends),
    CUSTOMIZE_AVATAR(R.drawable.ic_nav_me, R.string.regwall_benefit_avatar),
}
