/*
 * Emits one ProductId event carrying the given product id into the view model's events.
 */
package com.cydario.upgrade.presentation

internal class ProductIdEventCoroutine(
    private val productId: String,
    private val viewModel: UpgradeViewModel,
) {
    suspend fun run() {
        viewModel.events.emit(UpgradeViewModel.UpgradeEvent.ProductId(productId))
    }
}
