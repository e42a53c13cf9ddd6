/*
 * Shared contract for header and single-select ticket models.
 */
package io.dortatia.connect.mainScreen.features.tickets.model

/**
 * Interface for ticket models.
 */
interface TicketModel {
  val id: Long
  /**
   * Each implementer defaults this to its own enum constant.
   */
  var type: TicketTypeEnum
  val title: String
  var accessibilityAnnouncement: String
}
