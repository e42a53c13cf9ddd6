/*
 * Immutable display data for the card: an optional header plus optional pickup and dropoff text
 * lines.
 */
package io.dortatia.connect.mainScreen.features.lantaTia.model

data class LantaTiaModel(val header: Header?,
                               val pickupText: String?,
                               val dropoffText: String?) {

    data class Header(val title: String,
                      val contentDescription: String,
                      val icon: Int?)

}
