/*
 * Carries a multi-select ticket's display text and selection state as a TicketModel; type defaults
 * to MULTI_SELECT, and the selected count and button flags are mutable.
 */
package io.dortatia.connect.mainScreen.features.tickets.model

data class MultiSelectTicketModel(
    override val id: Long,
    override var type: TicketTypeEnum = TicketTypeEnum.MULTI_SELECT,
    override val title: String,
    override var accessibilityAnnouncement: String,
    var numberOfTicketsContentDescription: String,
    val subtitle: String,
    val disclaimer: String,
    var numberSelected: Int,
    val tariffId: String,
    val category: CategoryModel,
    var minusButtonEnabled: Boolean = false,
    var plusButtonEnabled: Boolean = true,
    val hasSitpassPaymentMethodType: Boolean = false,
) : TicketModel
