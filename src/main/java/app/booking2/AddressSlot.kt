/*
 * Identifies which journey endpoint, origin or destination, an address fills.
 */
package app.booking2

enum class AddressSlot {
    ORIGIN, DESTINATION
}
