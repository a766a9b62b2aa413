/*
 * Item content that draws AvatarShopGrid.itemPlaceholder, or calls composer.E when composer.p
 * returns false.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.Composer

class ItemsListContent : fi.o_2<d0.e_2, Int, Composer, Int, Unit> {
    // Shows a placeholder for each item
    override fun c(
        animatedContentScope: d0.e_2,
        index: Int,
        composer: Composer,
        p3: Int,
    ) {
        if (composer.p(p3 and 1, (p3 and 0x81) != 128)) {
            // Index and scope are never read, so every item gets an identical placeholder.
            AvatarShopGrid.itemPlaceholder(composer, 0)
        } else {
            composer.E()
        }
    }
}
