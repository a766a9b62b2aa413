/*
 * Turns a stream of load states into the active sale's upgrade-screen call-to-action. Each
 * upstream state produces exactly one emission: the text when a sale date is active at the current
 * time, otherwise null.
 */
package com.cydario.announcements.sale

import com.cydario.announcements.sale.data.SaleResponse
import com.cydario.announcements.sale.model.findActiveDate
import com.cydario.utils.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromoCodeFlow(
    private val upstream: Flow<LoadState<*>>,
    private val saleService: SaleService,
) : Flow<String?> {

    class PromoCodeFlowCollector(
        private val collector: FlowCollector<String?>,
        private val saleService: SaleService,
    ) : FlowCollector<LoadState<*>> {

        override suspend fun emit(value: LoadState<*>) {
            // The state's value must be a SaleResponse or null, since any other type makes this
            // cast throw; a null value emits null.
            val response = value.value as SaleResponse?
            val result = response
                ?.takeIf { it.findActiveDate(saleService.currentTimeSeconds()) != null }
                ?.upgradeScreenCTA
            collector.emit(
                value = result,
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            PromoCodeFlowCollector(
                collector = collector,
                saleService = saleService
            )
        )
    }
}
