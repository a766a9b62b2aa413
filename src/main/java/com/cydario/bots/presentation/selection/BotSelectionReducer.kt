/*
 * Turns each bot-picker action into the next screen state plus a list of one-shot events, given
 * the old state and the action, a shown-once flag for the upgrade modal and a URL resolver for
 * sounds. The screen is either Loading, which only records guest flags and the upgrade CTA until
 * bots arrive, or Loaded, which the private builder creates from a section list and a selected
 * bot. Six of the nine actions do nothing in Loading. In Loaded they either copy the state or
 * rebuild it through the builder, which derives the title, win-count subtitle, list index, button
 * kind and an optional greeting animation. Every resume asks for the bots again, and the list
 * comes back in as OnBotsLoaded.
 */
package com.cydario.bots.presentation.selection

import com.cydario.R
import com.cydario.backend.image_load.ImageUrlResolver
import com.cydario.bots.model.AnimationSource
import com.cydario.bots.model.Bot
import com.cydario.bots.model.BotAnimation
import com.cydario.bots.model.BotListItem
import com.cydario.bots.model.BotSections
import com.cydario.bots.model.ToggleFlag
import com.cydario.bots.model.getBotSoundPath
import com.cydario.bots.presentation.game.toAnimation
import com.cydario.bots.presentation.selection.BotsSelectionViewModel.BotsSelectionAction
import com.cydario.bots.presentation.selection.BotsSelectionViewModel.BotsSelectionEvent
import com.cydario.bots.presentation.selection.BotsSelectionViewModel.BotsSelectionEvent.Animation.PlayBotAnimation
import com.cydario.bots.presentation.selection.BotsSelectionViewModel.BotsSelectionState
import com.cydario.bots.presentation.selection.BotsSelectionViewModel.Button
import com.cydario.compengine.model.BotChatTrigger
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.utils.noActions
import com.cydario.utils.withActionsVararg
import com.cydario.utils.withOptionalActions
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils.upgrade.UpgradeOption
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.upgradeButtonText

/**
 * The section builder, sound URL resolver and modal-shown flag are the only collaborators.
 * Everything else comes from the current state and the action.
 */
class BotSelectionReducer(
    private val displayItemsMapper: BotSections,
    private val urlFixer: ImageUrlResolver,
    private val upgradeModalShownController: ToggleFlag,
) {

    /**
     * Each branch returns a state paired with the events to run, often none, so callers must keep
     * the returned state rather than the one they passed in.
     */
    fun reduce(
        currentState: BotsSelectionState,
        event: BotsSelectionAction
    ): Pair<BotsSelectionState, List<BotsSelectionEvent>> {
        return when (event) {
            is BotsSelectionAction.OnResume -> {
                when (currentState) {
                    is BotsSelectionState.Loading -> {
                        // Guest flags are stored before any bots exist, so OnBotsLoaded can read
                        // them when it builds the first Loaded state.
                        currentState.copy(
                            isGuest = event.isGuest,
                            guestGamesLimitReached = event.guestGamesLimitReached,
                        ).withActionsVararg(BotsSelectionEvent.LoadBots)
                    }
                    is BotsSelectionState.Loaded -> {
                        // The state is rebuilt only when a guest crosses the limit during this
                        // resume, meaning the stored flag was false and the new one is true. All
                        // other resumes keep the old sections and button and just copy the flags.
                        if (event.isGuest && !currentState.guestGamesLimitReached && event.guestGamesLimitReached) {
                            val bots = currentState.bots
                                .filterIsInstance<BotListItem.BotSelection>()
                                .map { it.botItem }
                            val displayItems = displayItemsMapper.buildSections(
                                botItems = bots,
                                isGuest = event.guestGamesLimitReached
                            )

                            // The builder is run with no greeting, so its event list is empty and
                            // `.first` drops nothing. The rebuild also resets the current
                            // animation to IDLE and clears any open upgrade modal.
                            createStateWithEffects(
                                bots = displayItems,
                                selectedBot = currentState.selectedBot,
                                isInitialLoad = false,
                                isGuest = event.isGuest,
                                hasHitRestrictedBotsLimit = event.guestGamesLimitReached,
                                upgradeCta = currentState.upgradeCta,
                            ).first.withActionsVararg(BotsSelectionEvent.LoadBots)
                        } else {
                            // Only the flags change here, so the button keeps its old kind until
                            // the reload or a new selection rebuilds it.
                            currentState.copy(
                                isGuest = event.isGuest,
                                guestGamesLimitReached = event.guestGamesLimitReached,
                            ).withActionsVararg(BotsSelectionEvent.LoadBots)
                        }

                    }
                }
            }
            is BotsSelectionAction.OnBotsLoaded -> {
                // Flags and CTA are read from whichever state is current, so values set while
                // Loading carry over into the first Loaded state.
                val limitHit: Boolean
                val previouslySelectedBot: Bot?
                val guestFlag: Boolean
                val upgradeCta: UpgradeOption?
                when (currentState) {
                    is BotsSelectionState.Loading -> {
                        limitHit = currentState.guestGamesLimitReached
                        previouslySelectedBot = null
                        guestFlag = currentState.isGuest
                        upgradeCta = currentState.upgradeCta
                    }
                    is BotsSelectionState.Loaded -> {
                        limitHit = currentState.guestGamesLimitReached
                        previouslySelectedBot = currentState.selectedBot
                        guestFlag = currentState.isGuest
                        upgradeCta = currentState.upgradeCta
                    }
                }
                // The sections are built from the freshly loaded bots, using the stored limit flag
                // rather than the guest flag.
                val displayItems = displayItemsMapper.buildSections(
                    botItems = event.bots,
                    isGuest = limitHit
                )
                // If the built list is empty, the state is returned unchanged, so a Loading screen
                // stays Loading.
                if (displayItems.isNotEmpty()) {
                    // The first load selects the first bot; later loads keep the current selection
                    val selectedBot = previouslySelectedBot
                        ?: displayItems.filterIsInstance<BotListItem.BotSelection>().first().bot
                    // No greeting is requested here, so loading or reloading bots emits no events
                    // and the animation starts at IDLE. A previously selected bot must still be
                    // among the new BotSelection items, because the builder's `first` lookup
                    // throws otherwise.
                    createStateWithEffects(
                        displayItems,
                        selectedBot,
                        false,
                        guestFlag,
                        limitHit,
                        upgradeCta
                    )
                } else {
                    when (currentState) {
                        is BotsSelectionState.Loading -> {
                            currentState.noActions()
                        }
                        is BotsSelectionState.Loaded -> {
                            currentState.noActions()
                        }
                    }
                }
            }
            is BotsSelectionAction.OnBotSelected -> {
                // Selection only works once bots are loaded, and choosing any bot, even the
                // current one, rebuilds the state and plays the greeting.
                when (currentState) {
                    is BotsSelectionState.Loaded -> {
                        createStateWithEffects(
                            currentState.bots,
                            event.selectedBot,
                            true,
                            currentState.isGuest,
                            currentState.guestGamesLimitReached,
                            upgradeCta = currentState.upgradeCta,
                        ).let { (reduced, events) ->
                            val upgradeModalContext = when {
                                // An Upgrade button arises only for a logged-in user on an
                                // unavailable bot, so the logged-in modal is chosen.
                                reduced.button is Button.Upgrade -> {
                                    UpgradeModalContext.BOTS_LOGGED_IN
                                }
                                // A Login button alone is not enough, because a guest under the
                                // limit who picks an unavailable bot also gets Login. The
                                // logged-out modal is chosen only once the guest limit is reached.
                                reduced.button == Button.Login && reduced.guestGamesLimitReached -> {
                                    UpgradeModalContext.BOTS_LOGGED_OUT
                                }
                                else -> null
                            }
                            // The modal is offered only while the shown-once flag is unset. Its
                            // context stays in the state until a CTA click or a dismissal clears
                            // it.
                            if (upgradeModalContext != null &&
                                !upgradeModalShownController.isSet
                            ) {
                                // MarkUpgradeModalShown is placed before the greeting animation
                                // event in the returned list.
                                reduced.copy(upgradeModalContext = upgradeModalContext) to
                                        listOf(BotsSelectionEvent.MarkUpgradeModalShown) + events
                            } else {
                                reduced to events
                            }
                        }
                    }
                    is BotsSelectionState.Loading -> {
                        currentState.noActions()
                    }
                }
            }
            // A tap replays a fixed one-off reaction for the selected bot, using the visuals
            // already in the state.
            BotsSelectionAction.OnBotAnimationClicked -> {
                when (currentState) {
                    is BotsSelectionState.Loaded -> {
                        val botChatTrigger = BotChatTrigger.ComputerIsThreatened
                        val animationSource = currentState.visuals.animation
                        // The sound path may be null, in which case the animation plays with no
                        // sound URL. A non-null path is passed through the resolver before use.
                        val soundPath = botChatTrigger.getBotSoundPath(currentState.selectedBot, "")
                        val effect = PlayBotAnimation(
                            botAnimation = botChatTrigger.toAnimation(),
                            loop = false,
                            animationSource = animationSource,
                            soundUrl = soundPath?.let { urlFixer.resolve(it) }
                        )
                        // The animation is recorded in the state so that OnAnimationEnd knows a
                        // non-idle clip was playing.
                        currentState.copy(
                            currentAnimation = effect.botAnimation
                        ).withActionsVararg(effect)
                    }
                    is BotsSelectionState.Loading -> {
                        currentState.noActions()
                    }
                }
            }

            // The state stays the same. The button kind alone picks the navigation event, and
            // Upgrade carries the selected bot's code.
            BotsSelectionAction.OnButtonClicked -> {
                when (currentState) {
                    is BotsSelectionState.Loaded -> {
                        when (currentState.button) {
                            Button.Play -> currentState.withActionsVararg(
                                BotsSelectionEvent.NavigateToPlayBot(
                                    currentState.selectedBot
                                )
                            )
                            is Button.Upgrade -> currentState.withActionsVararg(
                                BotsSelectionEvent.NavigateToUpgrade(
                                    eventData = UpgradeEventData.Bots(currentState.selectedBot.code)
                                )
                            )
                            Button.Login -> currentState.withActionsVararg(BotsSelectionEvent.NavigateToLogin)
                        }
                    }
                    is BotsSelectionState.Loading -> {
                        currentState.noActions()
                    }
                }
            }
            // Each modal context has its own destination and is cleared before navigating, so the
            // modal is not shown again. With no context set, the click does nothing.
            BotsSelectionAction.OnUpgradeModalCtaClicked -> {
                when (currentState) {
                    is BotsSelectionState.Loaded -> {
                        val upgradeModalContext = currentState.upgradeModalContext
                        when (upgradeModalContext) {
                            UpgradeModalContext.BOTS_LOGGED_IN -> {
                                currentState.copy(upgradeModalContext = null).withActionsVararg(
                                    BotsSelectionEvent.NavigateToUpgrade(
                                        eventData = UpgradeEventData.Bots(currentState.selectedBot.code)
                                    )
                                )
                            }
                            UpgradeModalContext.BOTS_LOGGED_OUT -> {
                                currentState.copy(upgradeModalContext = null).withActionsVararg(
                                    BotsSelectionEvent.NavigateToLogin
                                )
                            }
                            else -> currentState.noActions()
                        }
                    }
                    is BotsSelectionState.Loading -> {
                        currentState.noActions()
                    }
                }
            }
            // Dismissing clears only the context. The shown-once flag stays set, so the modal does
            // not come back on later selections.
            BotsSelectionAction.OnUpgradeModalDismissed -> {
                when (currentState) {
                    is BotsSelectionState.Loaded -> {
                        currentState.copy(upgradeModalContext = null).noActions()
                    }
                    is BotsSelectionState.Loading -> {
                        currentState.noActions()
                    }
                }
            }
            // A finished one-off clip returns the bot to a looping idle. This happens only for
            // Lottie sources, and Rive sources get no event.
            BotsSelectionAction.OnAnimationEnd -> {
                when (currentState) {
                    is BotsSelectionState.Loaded -> {
                        // Without the IDLE check, each end of the looping idle would emit IDLE
                        // again. With it, only non-idle clips lead back.
                        if (currentState.visuals.animation is AnimationSource.Lottie &&
                            currentState.currentAnimation != BotAnimation.IDLE
                        ) {
                            val effect = PlayBotAnimation(
                                botAnimation = BotAnimation.IDLE,
                                loop = true,
                                animationSource = currentState.visuals.animation,
                                soundUrl = null,
                            )
                            currentState.copy(currentAnimation = effect.botAnimation).withActionsVararg(effect)
                        } else {
                            currentState.noActions()
                        }
                    }
                    is BotsSelectionState.Loading -> {
                        currentState.noActions()
                    }
                }
            }
            is BotsSelectionAction.OnUpgradeCtaChanged -> {
                // While Loading, the CTA is just stored so that the builder can use it when the
                // first Loaded state is made.
                when (currentState) {
                    is BotsSelectionState.Loading -> {
                        currentState.copy(upgradeCta = event.upgradeCta).noActions()
                    }
                    is BotsSelectionState.Loaded -> {
                        // Only an existing Upgrade button is relabelled with the new CTA text. A
                        // Play or Login button is left alone, and the new CTA is simply stored for
                        // later rebuilds.
                        val hadUpgradeCta = currentState.button is Button.Upgrade
                        currentState.copy(
                            upgradeCta = event.upgradeCta,
                            button = when {
                                !hadUpgradeCta -> currentState.button
                                else -> Button.Upgrade(event.upgradeCta.upgradeButtonText)
                            },
                        ).noActions()
                    }
                }
            }
        }
    }

    /**
     * Builds a complete Loaded state for one selected bot. It is called on load, on resume and on
     * selection, and the isInitialLoad flag decides whether a greeting animation event is added.
     */
    private fun createStateWithEffects(
        bots: List<BotListItem>,
        selectedBot: Bot,
        isInitialLoad: Boolean,
        isGuest: Boolean,
        hasHitRestrictedBotsLimit: Boolean,
        upgradeCta: UpgradeOption,
    ): Pair<BotsSelectionState.Loaded, List<BotsSelectionEvent>> {
        val selectableItems = bots.filterIsInstance<BotListItem.BotSelection>()
        // Throws if selectedBot matches no BotSelection item, so callers must pass a bot taken
        // from the same list.
        val selectedItem = selectableItems.first { it.bot == selectedBot }

        // The greeting is used only when the flag is true, which in this reducer happens only for
        // OnBotSelected.
        val botAnimationEvent = if (isInitialLoad) {
            val botChatTrigger = BotChatTrigger.Greeting
            val sourceAnimation = selectedItem.visuals.animation
            val soundPath = botChatTrigger.getBotSoundPath(selectedBot, "")
            PlayBotAnimation(
                botAnimation = botChatTrigger.toAnimation(),
                loop = false,
                animationSource = sourceAnimation,
                soundUrl = soundPath?.let { urlFixer.resolve(it) }
            )
        } else {
            null
        }

        // The index is taken over the full list, header rows included, matching the positions the
        // adapter receives from state.bots.
        val index = bots.indexOf(selectedItem)
        // The win count serves as both the plural quantity and the format argument. A bot without
        // stats shows 0 wins.
        val textRes = StringResource.ofPlural(
            R.plurals.x_wins,
            selectedItem.botItem.stats?.win ?: 0,
            selectedItem.botItem.stats?.win ?: 0
        )

        // The order matters, because a reached guest limit forces Login even for an available bot.
        // For example, a logged-in user on an unavailable bot gets Upgrade with the CTA's label,
        // while a guest on the same bot gets Login.
        val button = when {
            hasHitRestrictedBotsLimit -> Button.Login
            selectedItem.botItem.isAvailable -> Button.Play
            isGuest -> Button.Login
            else -> Button.Upgrade(upgradeCta.upgradeButtonText)
        }

        // The modal context always starts as null here. OnBotSelected adds it afterwards when
        // needed.
        return BotsSelectionState.Loaded(
            bots = bots,
            selectedBot = selectedBot,
            selectedIndex = index,
            title = selectedItem.botItem.name,
            subtitle = textRes,
            visuals = selectedItem.visuals,
            button = button,
            currentAnimation = botAnimationEvent?.botAnimation ?: BotAnimation.IDLE,
            isGuest = isGuest,
            guestGamesLimitReached = hasHitRestrictedBotsLimit,
            upgradeCta = upgradeCta,
            upgradeModalContext = null,
        ).withOptionalActions(botAnimationEvent != null) {
            listOf(botAnimationEvent!!)
        }
    }
}
