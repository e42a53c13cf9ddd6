package io.dortatia.connect.data.price

/**
 * getFormattedPrice() in the property form the ride screens read it.
 */
val Price?.formattedPrice: String
    get() = getFormattedPrice()
