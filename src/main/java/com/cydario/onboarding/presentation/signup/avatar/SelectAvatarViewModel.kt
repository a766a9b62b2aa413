package com.cydario.onboarding.presentation.signup.avatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.onboarding.SignupAvatarSelectedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarShopEvent
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.AvatarShopSection
import com.cydario.avatar.model.AvatarShopState
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.presentation.AvatarAnimationController
import com.cydario.avatar.presentation.AvatarAnimationControllerImpl
import com.cydario.avatar.presentation.AvatarReducer
import com.cydario.onboarding.model.OnboardingStorage
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.utils.StateStore
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import api.avatar.AvatarService

internal class SelectAvatarViewModel(
    private val animationController: AvatarAnimationControllerImpl,
    reducer: AvatarReducer,
    private val avatarService: AvatarService,
    private val onboardingStorage: OnboardingStorage,
    private val onboardingRouter: OnboardingNavigator,
    private val amplitudeTracker: AmplitudeTracker,
) : ViewModel() {

    /**
     * Every category except the hat category starts with an empty state, so hats never appear on
     * this signup screen.
     */
    private val store = StateStore(
        tag = "SelectAvatarViewModel",
        coroutineScope = viewModelScope,
        initialState = AvatarShopScreenState(
            shopState = AvatarShopState(
                categoryStates = AvatarItemCategory.categories.value
                    .filterNot { it == AvatarShopSection.HatCategory }
                    .associateWith {
                        // Multi-select sections get Appearance state; single-select sections get
                        // Outfit state.
                        if (it.isMultiSelect) {
                            CategoryState.Appearance(it.itemCategory)
                        } else {
                            CategoryState.Outfit(it.itemCategory)
                        }
                    }
            )
        ),
        reducer = reducer::reduce
    )
    val state = store.state

    val avatarAnimationController: AvatarAnimationController
        get() = animationController

    init {
        // Each avatar held in onboarding storage is turned into an event and dispatched, so the
        // store follows the stored choice.
        pi.h_2.l(
            onboardingStorage.state
                .signingUpStateFlow()
                .signingUpAvatarFlow()
        )
            .avatarResultFlow()
            .onEach { avatar ->
                store.dispatchEvent(avatarService.getOnboardingAvatar(avatar))
            }
            .launchIn(viewModelScope)

        animationController.assets
            .onEach {
                // Loaded assets go through the same dispatch path as UI events, so the reducer
                // handles them.
                sendEvent(AvatarAssetsLoadedEvent(it))
            }
            .launchIn(viewModelScope)

        pi.h_2.s(
            store.actions
                .sectionListFlow()
        )
            .onEach { action ->
                action.onAvatarSelected()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Saves the avatar first, so it is stored even when no tracking data exists.
     */
    private fun AvatarAction.SaveAvatar.onAvatarSelected() {
        onboardingStorage.avatar = avatar
        // Tracking is skipped when amplitudeData is null.
        onboardingStorage.amplitudeData?.let {
            amplitudeTracker.trackEvent(SignupAvatarSelectedEvent(it))
        }
    }

    fun sendEvent(event: AvatarShopEvent) {
        store.dispatchEvent(event)
    }

    fun navigateNext() {
        onboardingRouter.openUsernameSignup()
    }
}
