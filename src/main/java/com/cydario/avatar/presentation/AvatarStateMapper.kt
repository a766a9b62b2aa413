package com.cydario.avatar.presentation

import com.cydario.avatar.model.CategoryState

// Kind 0 marks an appearance state as loading colors; any other kind wraps an Int value.
class AvatarStateMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // The cast throws ClassCastException for anything but a CategoryState; Boards, Outfit
            // and Pieces pass through unchanged.
            val state = value as CategoryState
            when (state) {
                is CategoryState.Appearance -> state.copy(isLoadingColors = true)
                is CategoryState.Boards,
                is CategoryState.Outfit,
                is CategoryState.Pieces -> state
            }
        }
        else -> {
            z2.d0_2(value as Int)
        }
    }
}
