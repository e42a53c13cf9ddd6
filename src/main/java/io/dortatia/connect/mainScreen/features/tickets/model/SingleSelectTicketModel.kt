package io.dortatia.connect.mainScreen.features.tickets.model

/**
 * Ticket model which represents a selectable traffic association.
 *
 * @property type is the type of the selectable ticket
 * @property title is the name of the choosable traffic association
 * @property subtitle tip to go with the [title]
 * @property isSelected determines whether or not the current traffic association has been selected
 *  or not.
 * @property tariffId is the ID of the association
 *
 */
data class SingleSelectTicketModel(
    override val id: Long,
    override var type: TicketTypeEnum = TicketTypeEnum.SINGLE_SELECT,
    override val title: String,
    override var accessibilityAnnouncement: String,
    var checkButtonContentDescription: String,
    val subtitle: String = "",
    val disclaimer: String = "",
    var isSelected: Boolean = false,
    val tariffId: String,
    val accessibilityActionResId: Int
) : TicketModel
