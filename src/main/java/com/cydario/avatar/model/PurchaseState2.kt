/*
 * Either no purchase is running, or one item is being bought.
 */
package com.cydario.avatar.model

sealed class PurchaseState2 {

    data object None : PurchaseState2()

    data class Purchasing(val item: AvatarListItem) : PurchaseState2()
}
