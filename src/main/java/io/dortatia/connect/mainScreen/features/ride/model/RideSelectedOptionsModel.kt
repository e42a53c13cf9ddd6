/*
 * Data holder pairing a list of bookable accessibility options with a single content description
 * for them.
 */
package io.dortatia.connect.mainScreen.features.ride.model

import io.dortatia.connect.mainScreen.features.routes.model.BookableAccessibilityOptionModel

data class RideSelectedOptionsModel(
    val optionsContentDescription: String,
    val optionModels: List<BookableAccessibilityOptionModel>
)
