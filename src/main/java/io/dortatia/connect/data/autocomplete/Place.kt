/*
 * Common shape of suggestions: an id, a provider, raw type strings and a mutable PlaceType, plus
 * the station type string.
 */
package io.dortatia.connect.data.autocomplete

interface Place {

  val id: String

  val types: List<String>

  val provider: String

  var type: PlaceType

  companion object {

    const val STATION_TYPE = "public_transport_stop"
  }
}
