/*
 * Groups route models under a category name; the list may hold any RouteModel implementation.
 */
package io.dortatia.connect.mainScreen.features.routes.model

data class RideCategoryModel(
  val categoryName: String,
  val rides: List<RouteModel>
)
