/*
 * Decides how an avatar list item stands against the user's wallet: owned, buyable, short of stars
 * or gems, or locked behind gold. Branches are tried in order, so free or already purchased items
 * count as owned whatever the wallet holds.
 */
package com.cydario.avatar.model

import com.cydario.avatar.model.PurchaseState.CanPurchase
import com.cydario.avatar.model.PurchaseState.CannotPurchase.GoldRequired
import com.cydario.avatar.model.PurchaseState.CannotPurchase.NotEnoughGems
import com.cydario.avatar.model.PurchaseState.CannotPurchase.NotEnoughStars
import com.cydario.avatar.model.PurchaseState.Owned

fun AvatarListItem.purchaseStateFor(walletState: UserWalletState): PurchaseState {
    return when {
        free -> {
            Owned(isGold)
        }

        isPurchased -> {
            Owned(isGold)
        }

        // A gold item with no gem price is owned outright by a gold user.
        isGold && walletState.isGold && gems == 0 -> {
            Owned(isGold)
        }

        !isGold || walletState.isGold -> {
            // Stars are checked before gems, so an item short of both reports NotEnoughStars; for
            // example 5 stars against a balance of 3 gives NotEnoughStars.
            if (stars > 0 && stars > walletState.rewardsBalance.stars) {
                NotEnoughStars(gems, stars)
            } else if (gems > 0 && gems > walletState.rewardsBalance.gems) {
                NotEnoughGems(gems)
            } else {
                CanPurchase(gems)
            }
        }

        else -> {
            // Only gold items for users without gold reach this branch.
            GoldRequired.INSTANCE
        }
    }
}
