/*
 * Renders AvatarScreen under Robolectric at a fixed 411×891 dp size, from a state whose only
 * section is the top category, and checks which callbacks the screen's taps reach. Each callback
 * appends its argument, or a tag, to a shared Calls list, so a test can assert both which
 * callbacks fired and their order. Nodes are found through the Compose semantics tree by visible
 * text or content description, then tapped through ComposeHost.
 */
package com.cydario.avatar.presentation

import android.app.Application
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cydario.avatar.model.AvatarAsset
import com.cydario.avatar.model.AvatarItem
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarListItem
import com.cydario.avatar.model.AvatarShopDisplayItem
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.AvatarShopState
import com.cydario.avatar.model.AvatarTab
import com.cydario.avatar.model.CategoryState
import com.cydario.utils_ui.compose.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import api.avatar.AvatarItemCategory as ShopItemCategory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class AvatarScreenTest {

    /**
     * The same top-category value is both the selected section and the key of the injected
     * section, so the screen shows that section.
     */
    private val top = AvatarItemCategory.AvatarCategory.TopCategory.INSTANCE
    /**
     * Costs 30 gems, which is why the buy tap looks for the text "30"; the same instance is later
     * compared by equality in the recorded pairs.
     */
    private val shirt = AvatarShopDisplayItem(
        item = AvatarListItem.Avatar(
            code = "shirt", gems = 30, stars = 0, free = false, isNew = false, isGold = false, isPurchased = false,
            thumbnail = AvatarAsset("https://thumb/shirt", "shirt"),
            avatarItem = AvatarItem("shirt", 1, ShopItemCategory.AVATAR_ITEM_CATEGORY_TOP, emptyList(), "top"),
        ),
        isLoading = false, isError = false, isNew = false,
    )

    /**
     * Copies the default shop state and adds the given section under the top key; a map plus
     * replaces any entry already under that key.
     */
    private fun stateWith(section: CategoryState) = AvatarShopScreenState(
        shopState = AvatarShopState(availableShopCategories = AvatarTab.entries, selectedAvatarSection = top)
            .let { it.copy(avatarSections = it.avatarSections + (top to section)) },
    )

    /**
     * Holds every callback argument in call order; preview and buy record the same item, so they
     * are wrapped in tagged pairs to tell them apart.
     */
    private class Calls {
        val events = mutableListOf<Any>()
    }

    /**
     * Each callback appends to calls.events; the trailing empty lambda takes no part in these
     * tests.
     */
    private fun show(state: AvatarShopScreenState, calls: Calls) = ComposeHost {
        AvatarScreen(
            state = state,
            animationController = AvatarPreviewStub,
            onShopSectionSelected = { calls.events += it },
            onSectionSelected = { calls.events += it },
            onColorSelected = { calls.events += it },
            onShopItemSelected = { calls.events += "preview" to it },
            onShopItemButtonClicked = { calls.events += "buy" to it },
            onCoachSelected = { calls.events += it },
            onRandomClicked = { calls.events += "random" },
            onFlipPieceColorClicked = { calls.events += "flip" },
            onErrorRetry = { calls.events += "retry" },
            onErrorDismiss = { calls.events += "dismiss" },
        ) {}
    }

    /**
     * Matches a node whose text list holds exactly this string, not a substring; first throws
     * NoSuchElementException when no node matches.
     */
    private fun ComposeHost.withText(text: String): SemanticsNode =
        nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /**
     * contains checks for a whole description equal to text, not a substring of one.
     */
    private fun ComposeHost.described(text: String): SemanticsNode =
        nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }

    @Test
    fun shopShowsTheSectionsItemsAndPassesPreviewAndBuyTaps() {
        val calls = Calls()
        val host = show(stateWith(CategoryState.Outfit(items = listOf(shirt), category = ShopItemCategory.AVATAR_ITEM_CATEGORY_TOP)), calls)

        // The three taps in this order must produce preview, buy, then the Coaches tab, in that
        // order.
        host.tap(host.described("shirt"))
        host.tap(host.withText("30"))
        host.tap(host.withText("Coaches"))

        assertEquals(listOf<Any>("preview" to shirt, "buy" to shirt, AvatarTab.COACHES), calls.events)
    }

    @Test
    fun aSectionThatFailedToLoadOffersRetry() {
        val calls = Calls()
        // An errored outfit section with no items; the screen must then offer Retry, whose tap
        // reaches onErrorRetry only.
        val host = show(stateWith(CategoryState.Outfit(error = true, category = ShopItemCategory.AVATAR_ITEM_CATEGORY_TOP)), calls)

        host.tap(host.withText("Retry"))

        assertEquals(listOf<Any>("retry"), calls.events)
    }
}
