package com.cydario.avatar.model

import com.cydario.avatar.model.PurchaseAvailability.CanPurchase
import com.cydario.avatar.model.PurchaseAvailability.Owned
import com.cydario.avatar.model.PurchaseAvailability.Unavailable.GoldRequired
import com.cydario.avatar.model.PurchaseAvailability.Unavailable.NotEnoughGems
import com.cydario.avatar.model.PurchaseAvailability.Unavailable.NotEnoughStars

fun AvatarListItem.purchaseStateFor(walletState: UserWalletState): PurchaseAvailability {
    // Branch order matters: free or purchased items count as owned before any price check.
    return when {
        isFree -> {
            Owned(isNexus)
        }

        isPurchased -> {
            Owned(isNexus)
        }

        // Members own Nexus items that cost zero gems without buying them.
        isNexus && walletState.isNexusMember && gems == 0 -> {
            Owned(isNexus)
        }

        !isNexus || walletState.isNexusMember -> {
            // Stars are checked before gems, so lacking both reports NotEnoughStars. A zero price
            // never blocks.
            if (stars > 0 && stars > walletState.rewardsBalance.stars) {
                NotEnoughStars(gems, stars)
            } else if (gems > 0 && gems > walletState.rewardsBalance.gems) {
                NotEnoughGems(gems)
            } else {
                CanPurchase(gems)
            }
        }

        else -> {
            // Only Nexus items reach here, and only when the user is not a member.
            GoldRequired
        }
    }
}
