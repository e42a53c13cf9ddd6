package io.dortatia.connect.mainScreen.features.routes.model

import cgc.citylink.R

/**
 * Only type, title, duration and color must be given; other fields default to null, no stops, an
 * undashed line and a black squared background.
 */
data class SegmentVerticalModel(
    val type: SegmentVerticalModelType,
    val title: String,
    val subtitle: String? = null,
    val platform: String? = null,
    val numberOfStops: String? = null,
    val duration: String,
    val disruptionTime: String? = null,
    val transportName: String? = null,
    val color: Int,
    val stops: List<String> = emptyList(),
    val lineViewType: LineViewType = LineViewType.NOT_DASHED,
    val segmentImageResId: Int? = null,
    val segmentNameBackgroundResId: Int = R.drawable.background_squared_black
)
