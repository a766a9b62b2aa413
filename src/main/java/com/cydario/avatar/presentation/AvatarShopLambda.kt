package com.cydario.avatar.presentation

/**
 * Shared function object: kind 0 selects the category item whose id equals [captured];
 * any other kind forwards a view click to the captured fragment.
 */
class AvatarShopLambda(
    val kind: Int,
    val captured: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val itemId = captured as String
                val state = p1 as com.cydario.avatar.model.CategoryState
                val index = state.items.indexOfFirst { it.item.id == itemId }
                // An item id not found in the list falls back to index 0 rather than failing; the
                // second index is always -1.
                state.withIndices(if (index >= 0) index else 0, -1)
            }
            else -> (captured as com.cydario.upgrade.presentation.UpgradeFragment2).onManageClicked(p1 as android.view.View)
        }
    }
}
