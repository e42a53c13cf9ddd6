/*
 * Priced fare with optional name and description; route price comes from the first fare.
 */
package io.dortatia.connect.data.routes

import io.dortatia.connect.data.price.Price

data class Fare(
    val name: String? = null,
    val description: String? = null,
    val price: Price
)
