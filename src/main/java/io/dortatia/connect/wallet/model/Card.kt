/*
 * Holds the id that identifies a card.
 */
package io.dortatia.connect.wallet.model

data class Card(
    var id: String
)
