package io.dortatia.connect.mainScreen.features.tickets.model

/**
 * Model which represents a Header in the list of available Tickets
 * @property type is the type of ticket
 * @property title is the name of the header
 */
data class TicketHeaderModel(
  override val id: Long,
  override var type: TicketTypeEnum = TicketTypeEnum.HEADER,
  override val title: String,
  override var accessibilityAnnouncement: String = ""
) : TicketModel
