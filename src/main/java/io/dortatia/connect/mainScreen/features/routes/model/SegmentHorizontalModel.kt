/*
 * Immutable display data for one horizontal segment; if not given, the line style defaults to
 * NOT_DASHED and the name background to R.drawable.background_squared_black.
 */
package io.dortatia.connect.mainScreen.features.routes.model

import cgc.citylink.R

data class SegmentHorizontalModel(
  val type: SegmentHorizontalModelType,
  val name: String,
  val color: Int,
  val duration: Int,
  val isNameVisible: Boolean,
  val lineViewType: LineViewType = LineViewType.NOT_DASHED,
  val segmentNameBackgroundResId: Int = R.drawable.background_squared_black,
)
