/*
 * Builds the analytics event for a sale modal being converted, with the campaign in its name and
 * the modal's type as its only property.
 */
package com.cydario.analytics.event.sale

import com.cydario.analytics.event.AnalyticsEvent

data class SaleModalConvertedEvent(
    val campaign: String,
    val modal: SaleModalType,
) : AnalyticsEvent {

    /**
     * The name is fixed when the object is built, for example campaign "Spring" gives "Spring Sale
     * - ModalConverted".
     */
    private val name = "$campaign Sale - ModalConverted"

    override val eventName: String
        get() = name

    override val properties: Map<String, Any>
        get() = mapOf(
            "modal_type" to modal.modalType
        )
}
