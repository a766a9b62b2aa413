/*
 * Drives avatar selection in the signup flow through a StateStore, whose reducer turns dispatched
 * events into AvatarShopScreenState. The init block starts three collectors in viewModelScope: the
 * signup avatar from OnboardingStorage and the animation controller's assets both feed the store
 * as events, and the store's actions are passed to handleAction. A chosen avatar is written back
 * to OnboardingStorage and tracked; navigateNext then moves to username signup.
 */
package com.cydario.onboarding.presentation.signup.avatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.onboarding.SignupAvatarSelectedEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarShopEvent
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.AvatarShopState
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.presentation.AvatarAnimationController
import com.cydario.avatar.presentation.AvatarAnimationControllerImpl
import com.cydario.avatar.presentation.AvatarReducer
import com.cydario.onboarding.model.OnboardingStorage
import com.cydario.onboarding.navigation.OnboardingNavigator
import com.cydario.utils.StateStore
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import api.avatar.AvatarService

internal class SelectAvatarViewModel(
    internal val animationController: AvatarAnimationControllerImpl,
    reducer: AvatarReducer,
    internal val avatarService: AvatarService,
    private val onboardingStorage: OnboardingStorage,
    private val onboardingRouter: OnboardingNavigator,
    private val amplitudeTracker: AmplitudeTracker,
) : ViewModel() {

    /**
     * The initial state holds one section per category except the hat category; multi-select
     * categories start as Appearance and the rest as Outfit.
     */
    internal val store = StateStore(
        logTag = "SelectAvatarViewModel",
        scope = viewModelScope,
        initialState = AvatarShopScreenState(
            shopState = AvatarShopState(
                avatarSections = AvatarItemCategory.getCategories().value
                    .filterNot { it == AvatarItemCategory.AvatarCategory.HatCategory.INSTANCE }
                    .associate {
                        (it as AvatarItemCategory) to if (it.isMultiSelect) {
                            CategoryState.Appearance(category = it.itemCategory)
                        } else {
                            CategoryState.Outfit(category = it.itemCategory)
                        }
                    }
            )
        ),
        reducer = reducer::reduce
    )
    val state = store.state

    /**
     * Exposes the same controller instance through the AvatarAnimationController interface type.
     */
    val avatarAnimationController: AvatarAnimationController
        get() = animationController

    init {
        // distinctUntilChanged drops consecutive equal avatar values before they are mapped, so an
        // unchanged avatar is not dispatched again.
        onboardingStorage.state
            .signingUpStateFlow()
            .signingUpAvatarFlow()
            .distinctUntilChanged()
            .avatarResultFlow()
            .onEach { avatar ->
                store.dispatchEvent(AvatarScreenEvent.AvatarStateUpdated(avatar))
            }
            .launchIn(viewModelScope)

        animationController.assets
            .onEach {
                sendEvent(AvatarScreenEvent.AssetsStateUpdated(it))
            }
            .launchIn(viewModelScope)

        // flattenConcat collects each inner flow to completion before starting the next, so
        // actions are handled in the order their flows arrive.
        store.actions
            .sectionListFlow()
            .flattenConcat()
            .onEach { action ->
                handleAction(action)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Stores the avatar first; the analytics event is sent only when amplitudeData is non-null.
     */
    internal fun AvatarAction.SaveAvatar.onAvatarSelected() {
        onboardingStorage.setAvatar(avatar)
        onboardingStorage.amplitudeData?.let {
            amplitudeTracker.trackEvent(SignupAvatarSelectedEvent(it))
        }
    }

    /**
     * Uses the same dispatch path as the init collectors.
     */
    fun sendEvent(event: AvatarShopEvent) {
        store.dispatchEvent(event)
    }

    fun navigateNext() {
        onboardingRouter.openUsernameSignup()
    }
}
