/*
 * Tells whether cancellation is enabled, together with a disclaimer that may be null.
 */
package io.dortatia.connect.mainScreen.features.ride.model

data class RideCancellationModel(val isEnabled: Boolean, val disclaimer: String?)
