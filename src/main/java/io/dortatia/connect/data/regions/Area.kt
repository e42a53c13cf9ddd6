/*
 * Holds an area's type label and its coordinates as four-level nested lists of doubles, both empty
 * by default.
 */
package io.dortatia.connect.data.regions

data class Area(
    var type: String = "",
    var coordinates: List<List<List<List<Double>>>> = listOf()
)
