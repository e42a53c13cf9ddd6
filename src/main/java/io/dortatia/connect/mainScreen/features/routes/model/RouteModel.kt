/*
 * A contract for route items: each gives a route type, an id, a transport mode and comparison-bar
 * visibility and height.
 */
package io.dortatia.connect.mainScreen.features.routes.model

import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode

interface RouteModel {
  val type: RouteType
  val id: String
  val transportMode: TransportMode
  val isComparisonBarVisible: Boolean
  val comparisonBarHeight: Int
}
