/*
 * Turns a journey's list of route segments into the flat list of rows drawn in a vertical
 * timeline. buildModels walks the segments in order and places stop rows (waypoints) between
 * segment rows. There is a first-stop row before the first segment and a last-stop row after the
 * last one. Neighbouring segments share a single stop row, because appendStopWaypoint skips a stop
 * row when the previous row already is one. Helper extensions pick the stop label, platform,
 * parking name and signed delay text, and Resources supplies the strings, plurals and drawables.
 */
package app.di.config

import android.content.res.Resources
import cgc.citylink.R
import io.dortatia.connect.data.routes.Segment
import io.dortatia.connect.data.routes.Stop
import io.dortatia.connect.data.routes.calculateDisruption
import io.dortatia.connect.data.routes.parsedColor
import io.dortatia.connect.mainScreen.features.routes.model.LineViewType
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModel
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_CHANGE
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_MAIN
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_WALK
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_WAYPOINT
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_WAYPOINT_FIRST
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_WAYPOINT_LAST
import io.dortatia.connect.utils.TimeUtils
import io.dortatia.connect.utils.formatShortTime

class SegmentVerticalMapper(private val resources: Resources) {

    /**
     * Adds a VERTICAL_WAYPOINT row for the segment's first stop when isFirst is set, otherwise for
     * its last stop. The list must not be empty, since last() throws on an empty list; buildModels
     * always adds a row before calling this.
     */
    private fun appendStopWaypoint(viewModels: MutableList<SegmentVerticalModel>, segment: Segment, isFirst: Boolean) {
        // no waypoint is added right after another waypoint
        val wayPointType: SegmentVerticalModelType?= when {
            viewModels.last().type == VERTICAL_WAYPOINT || viewModels.last().type == VERTICAL_WAYPOINT_FIRST || viewModels.last().type == VERTICAL_WAYPOINT_LAST -> null
            else -> VERTICAL_WAYPOINT
        }
        wayPointType?.let {
            val color = segment.parsedColor()
            val stop = when (isFirst) {
                true -> segment.stops.first()
                false -> segment.stops.last()
            }
            val time = stop.scheduledTimeRounded.formatShortTime()
            viewModels.add(SegmentVerticalModel(
                    type = it,
                    stopName = stop.stopLabel(),
                    nameTerminal = stop.parkingNameOf(),
                    nameTerminalDetails = stop.platformOf(),
                    time = time,
                    disruption = stop.getDisruptionLabel(),
                    lineColor = color
            ))
        }
    }

    /**
     * Duration from the first to the last stop's rounded time: the difference of their time
     * values, formatted by TimeUtils. A one-stop segment gives a zero difference.
     */
    private fun Segment.formatDuration(): String {
        val start = this.stops.first().scheduledTimeRounded
        val end = this.stops.last().scheduledTimeRounded
        val timeBetween = end.time - start.time
        return TimeUtils.formatDuration(resources, timeBetween)
    }

    /**
     * Wraps a non-zero delay in brackets, so 3 gives "(+3)" and -2 gives "(-2)". Zero gives an
     * empty string.
     */
    private fun Stop.getDisruptionLabel(): String {
        return calculateDisruption().formatSignedDelta()?.let {
            "($it)"
        } ?: ""
    }

    private fun Int.formatSignedDelta(): String? {
        return when {
            this > 0 -> "+$this"
            this < 0 -> "$this"
            else -> null
        }
    }

    private fun createWalkingOrChangeModel(segment: Segment,
                                            type: SegmentVerticalModelType,
                                            isWheelchairEnabled: Boolean): SegmentVerticalModel {
        // These defaults (icon -1, empty text, solid line) stay for any type other than walking or
        // change. buildModels only calls this for those two types.
        var iconRes: Int = -1
        var text = ""
        var lineType = LineViewType.NOT_DASHED
        when (segment.type) {
            "walking" -> {
                text = resources.getString(R.string.go)
                // Only walking rows use the wheelchair flag and the dashed line.
                iconRes = if (isWheelchairEnabled) R.drawable.icon_accessibility_wheelchair else R.drawable.icon_walk
                lineType = LineViewType.DASHED
            }
            "change" -> {
                text = resources.getString(R.string.change)
                iconRes = R.drawable.icon_change
            }
        }
        return SegmentVerticalModel(
                type = type,
                stopName = text,
                time = segment.formatDuration(),
                lineColor = segment.parsedColor(),
                lineType = lineType,
                icon = iconRes
        )
    }

    private fun createFirstWaypointModel(segment: Segment) = SegmentVerticalModel(
            type = VERTICAL_WAYPOINT_FIRST,
            stopName = segment.stops.first().stopLabel(),
            nameTerminal = segment.stops.first().parkingNameOf(),
            nameTerminalDetails = segment.stops.first().platformOf(),
            time = segment.stops.first().scheduledTimeRounded.formatShortTime(),
            disruption = segment.stops.first().getDisruptionLabel(),
            lineColor = segment.parsedColor()
    )

    private fun createLastWaypointModel(segment: Segment) = SegmentVerticalModel(
            type = VERTICAL_WAYPOINT_LAST,
            stopName = segment.stops.last().stopLabel(),
            nameTerminal = segment.stops.last().parkingNameOf(),
            nameTerminalDetails = segment.stops.last().platformOf(),
            time = segment.stops.last().scheduledTimeRounded.formatShortTime(),
            disruption = segment.stops.last().getDisruptionLabel(),
            lineColor = segment.parsedColor()
    )

    private fun createMainSegmentModel(segment: Segment): SegmentVerticalModel {
        // only the intermediate stations are listed
        val stations = segment.stops.map { it.location.name ?: "" }.toMutableList()
        // Needs at least two stops: with only one, the list is empty after the first removal and
        // last() throws.
        stations.remove(stations.first())
        stations.remove(stations.last())
        // Counts hops between stops, so five stops give 4. The value is used both as the plural
        // quantity and as the format argument, and only public_transport segments show it.
        val numberStops = segment.stops.size - 1
        val duration = if (segment.type == "public_transport") {
            resources.getQuantityString(R.plurals.numberOfStops, numberStops, numberStops)
        } else {
            ""
        }
            return SegmentVerticalModel(
                type = VERTICAL_MAIN,
                stopName = segment.name ?: "",
                duration = duration,
                time = segment.formatDuration(),
                detail = segment.description ?: "",
                lineColor = segment.parsedColor(),
                detailedStations = stations,
                background = backgroundFor(segment.type)
            )
    }

    /**
     * Null when the stop has no properties.
     */
    private fun Stop.platformOf() = properties?.platform

    /**
     * Gives the stop name only for a parking station that has an address, because stopLabel then
     * shows the address; otherwise null.
     */
    private fun Stop.parkingNameOf() = properties?.run {
            if (parkingStation && location.address != null) {
                location.name ?: ""
            } else {
                null
            }
        }

    /**
     * Parking stations are labelled by address, falling back to their name; other stops are
     * labelled by name. The trailing elvis only applies when properties is null.
     */
    private fun Stop.stopLabel(): String {
        return properties?.run {
            if (parkingStation) {
                location.address ?: location.name ?: ""
            } else {
                location.name ?: ""
            }
        } ?: this.location.name ?: ""
    }

    /**
     * Public transport rows get the rounded background; every other main row gets the squared one.
     */
    private fun backgroundFor(type: String): Int {
        return when (type) {
            "public_transport" -> R.drawable.background_rounded_black
            else -> R.drawable.background_squared_black
        }
    }

    /**
     * Example: [walking W, public_transport P] gives FIRST(W start), WALK(W), WAYPOINT(W end),
     * MAIN(P), LAST(P end). P's start row is skipped because W's end row comes right before it. An
     * empty list gives an empty result.
     */
    private fun buildModels(isWheelchairEnabled: Boolean, segments: List<Segment>): List<SegmentVerticalModel> {
        val models = mutableListOf<SegmentVerticalModel>()
        for (segment in segments) {
            if (segments.first() == segment) {
                models.add(createFirstWaypointModel(segment))
            }
            val segmentModel = when (segment.type) {
                "walking" -> createWalkingOrChangeModel(segment, VERTICAL_WALK, isWheelchairEnabled)
                "change"  -> createWalkingOrChangeModel(segment, VERTICAL_CHANGE, false)
                else      -> createMainSegmentModel(segment)
            }
            // For the first segment this is skipped because the FIRST row is last in the list; for
            // later segments it is skipped because the previous segment's end row is.
            appendStopWaypoint(models, segment, true)
            models.add(segmentModel)
            if (segments.last() == segment) {
                models.add(createLastWaypointModel(segment))
            } else {
                appendStopWaypoint(models, segment, false)
            }
        }
        return models
    }

    /**
     * Public entry point; the let only forwards the list.
     */
    fun createVerticalModels(dataModel: List<Segment>, isWheelchairEnabled: Boolean): List<SegmentVerticalModel> {
        return dataModel.let { buildModels(isWheelchairEnabled, it) }
    }
}
