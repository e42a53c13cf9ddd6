/*
 * Constants with no fields; single-select rows get a separate last-row variant.
 */
package io.dortatia.connect.mainScreen.features.tickets.model

/**
 * Rows of the ticket list.
 */
enum class TicketTypeEnum {
    HEADER,
    SINGLE_SELECT,
    SINGLE_SELECT_LAST,
    MULTI_SELECT
}
