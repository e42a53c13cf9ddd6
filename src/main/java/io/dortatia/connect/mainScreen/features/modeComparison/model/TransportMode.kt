/*
 * A value type pairing a transport type and subtype, both nullable; equality compares both fields.
 */
package io.dortatia.connect.mainScreen.features.modeComparison.model

data class TransportMode(val type: String?, val subType: String?)
