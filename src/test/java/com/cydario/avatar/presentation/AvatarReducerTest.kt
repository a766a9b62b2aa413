/*
 * Builds avatar shop screen states by hand and feeds AvatarScreenEvents to AvatarReducer, checking
 * the returned pair of new state and requested actions. The helpers make top-category items and a
 * shop on the avatars tab whose top section holds them, with a wallet of a given gem count. The
 * purchase test runs in two steps: the state returned by the click is the input for the purchase
 * reply.
 */
package com.cydario.avatar.presentation

import api.avatar.AvatarAsset2
import api.avatar.AvatarItem2
import api.avatar.PurchaseItemResponse
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarAsset
import com.cydario.avatar.model.AvatarItem
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarListItem
import com.cydario.avatar.model.AvatarMapper
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.AvatarShopDisplayItem
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.model.AvatarShopState
import com.cydario.avatar.model.AvatarTab
import com.cydario.avatar.model.AvatarThemeMapper
import com.cydario.avatar.model.CategoryState
import com.cydario.avatar.model.PurchaseState2
import com.cydario.avatar.model.UserWalletState
import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.rewards.model.RewardsBalance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import api.avatar.AvatarItemCategory as ShopItemCategory

class AvatarReducerTest {

    private val reducer = AvatarReducer(AvatarMapper, AvatarThemeMapper)

    /**
     * Makes a top item priced in gems that is neither free, new nor bought. Only its code, price
     * and isGold flag vary between tests.
     */
    private fun top(code: String, gems: Int, isGold: Boolean = false) = AvatarShopDisplayItem(
        item = AvatarListItem.Avatar(
            code = code,
            gems = gems,
            stars = 0,
            free = false,
            isNew = false,
            isGold = isGold,
            isPurchased = false,
            thumbnail = AvatarAsset("https://thumb/$code", code),
            avatarItem = AvatarItem(code, 1, ShopItemCategory.AVATAR_ITEM_CATEGORY_TOP, emptyList(), "top"),
        ),
        isLoading = false,
        isError = false,
        isNew = false,
    )

    /**
     * Starts from the default shop state on the avatars tab with the top section selected. It then
     * adds an outfit section holding the given items to the default sections map. Only the gem
     * balance varies.
     */
    private fun shopWith(vararg items: AvatarShopDisplayItem, gems: Int = 50) = AvatarShopScreenState(
        shopState = AvatarShopState(
            selectedShopCategory = AvatarTab.AVATARS,
            selectedAvatarSection = AvatarItemCategory.AvatarCategory.TopCategory.INSTANCE,
        ).let {
            it.copy(
                avatarSections = it.avatarSections +
                    (AvatarItemCategory.AvatarCategory.TopCategory.INSTANCE to
                        CategoryState.Outfit(items = items.toList(), category = ShopItemCategory.AVATAR_ITEM_CATEGORY_TOP)),
            )
        },
        walletState = UserWalletState(false, RewardsBalance(stars = 0, gems = gems)),
    )

    @Test
    fun buyingAnAffordableItemChargesItsGemsAndCelebrates() {
        val shirt = top("shirt", gems = 30)
        // Clicking a shirt priced 30 with 50 gems in the wallet yields one PurchaseItem action
        // carrying the item and the balance of 50. It also sets the purchase to Purchasing and
        // shows the shirt's tile as loading.
        val (pending, buyActions) = reducer.reduce(shopWith(shirt), AvatarScreenEvent.ShopItemButtonClicked(shirt))

        assertEquals(listOf(AvatarAction.PurchaseItem(shirt.item, 50)), buyActions)
        assertEquals(PurchaseState2.Purchasing(shirt.item), pending.purchaseState)
        // Index 0 is the shirt, the only item in the top section.
        assertTrue(pending.shopState.avatarSectionsForTab.getValue(AvatarItemCategory.AvatarCategory.TopCategory.INSTANCE).items[0].isLoading)

        // The server's reply uses the API item model with purchased set. Its code and price match
        // the clicked shirt.
        val bought = AvatarItem2(
            code = "shirt",
            version = 1,
            category = ShopItemCategory.AVATAR_ITEM_CATEGORY_TOP,
            thumbnail = AvatarAsset2(url = "https://thumb/shirt", code = "shirt"),
            gems = 30,
            purchased = true,
        )
        // The reply is applied to the pending state, so it ends the Purchasing state that the
        // click set.
        val (done, doneActions) = reducer.reduce(pending, AvatarScreenEvent.ItemPurchased(avatarResponse = PurchaseItemResponse(item = bought)))

        assertEquals(PurchaseState2.None, done.purchaseState)
        val section = done.shopState.avatarSectionsForTab.getValue(AvatarItemCategory.AvatarCategory.TopCategory.INSTANCE)
        // After the purchase, the bought item becomes the selected one in its section, owned and
        // no longer loading.
        assertEquals(0, section.selectedItemIndex)
        assertTrue(section.items[0].item.isPurchased && !section.items[0].isLoading)
        // UpdateBalance carries 30, which equals both the item's price and 50 minus 30, so this
        // case does not tell the two apart. The celebration emote comes after the balance update.
        assertEquals(
            listOf(AvatarAction.UpdateBalance(30), AvatarAction.EmoteAction.PlayAvatarEmote(AvatarTrigger.CELEBRATION)),
            doneActions,
        )
    }

    @Test
    fun goldItemsSendFreeUsersToMembershipAndUnaffordableOnesDoNothing() {
        val crown = top("crown", gems = 0, isGold = true)
        val cape = top("cape", gems = 500)

        // A gold item clicked by a free user yields only NavigateToMembership with the item's
        // code, and no purchase.
        val (_, goldActions) = reducer.reduce(shopWith(crown, cape), AvatarScreenEvent.ShopItemButtonClicked(crown))
        assertEquals(listOf(AvatarAction.NavigateToMembership("crown")), goldActions)

        // The cape costs 500 against a balance of 50, so the click yields no action and the
        // purchase state stays None.
        val (state, poorActions) = reducer.reduce(shopWith(crown, cape), AvatarScreenEvent.ShopItemButtonClicked(cape))
        assertEquals(emptyList<AvatarAction>(), poorActions)
        assertEquals(PurchaseState2.None, state.purchaseState)
    }

    @Test
    fun randomOnEachTabAsksForItsOwnKindOfRandomPick() {
        // Runs one reduce per tab from the same empty shop, changing only the selected tab. This
        // maps each AvatarTab to the actions that RandomClicked produced.
        val tabs = AvatarTab.entries.associateWith { tab ->
            val state = shopWith().let { it.copy(shopState = it.shopState.copy(selectedShopCategory = tab)) }
            reducer.reduce(state, AvatarScreenEvent.RandomClicked).second
        }
        // A tab left out of these three asserts is still reduced, but its actions are not checked.
        assertEquals(listOf(AvatarAction.LoadRandomAvatar), tabs[AvatarTab.AVATARS])
        assertEquals(listOf(AvatarAction.LoadRandomBoardAndPieces), tabs[AvatarTab.BOARD_AND_PIECES])
        assertEquals(listOf(AvatarAction.LoadRandomCoach), tabs[AvatarTab.COACHES])
    }
}
