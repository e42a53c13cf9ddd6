/*
 * A Place that also holds a Location; every field has a default, so it builds with no arguments.
 */
package io.dortatia.connect.data.autocomplete

import io.dortatia.connect.data.Location

data class DetailedSuggestion(
  override val id: String = "",
  override val provider: String = "",
  override val types: List<String> = emptyList(),
  override var type: PlaceType = PlaceType.NORMAL,
  val location: Location = Location(),
) : Place
