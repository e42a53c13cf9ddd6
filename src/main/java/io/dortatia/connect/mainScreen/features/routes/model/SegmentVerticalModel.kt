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
) {
    /**
     * The form the segment mapper builds rows with: a stop or segment name, the terminal name and
     * details, the time shown on the row, the disruption label, the line colour and type, an icon,
     * the stop-count text, the transport detail, the intermediate stations and the name
     * background.
     */
    constructor(
        type: SegmentVerticalModelType,
        stopName: String,
        nameTerminal: String? = null,
        nameTerminalDetails: String? = null,
        time: String,
        disruption: String? = null,
        lineColor: Int,
        lineType: LineViewType = LineViewType.NOT_DASHED,
        icon: Int? = null,
        duration: String? = null,
        detail: String? = null,
        detailedStations: List<String> = emptyList(),
        background: Int = R.drawable.background_squared_black
    ) : this(
        type = type,
        title = stopName,
        subtitle = nameTerminal,
        platform = nameTerminalDetails,
        numberOfStops = duration,
        duration = time,
        disruptionTime = disruption,
        transportName = detail,
        color = lineColor,
        stops = detailedStations,
        lineViewType = lineType,
        segmentImageResId = icon,
        segmentNameBackgroundResId = background
    )
}
