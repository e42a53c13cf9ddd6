/*
 * Draws a route as a horizontal strip of segment views inside a LinearLayout, with each segment
 * sized by its share of the route's travel time. render stores the layout and context and computes
 * a raw pixel width for each segment from the layout's current width. Each width is raised to at
 * least 45 dp, the widths are summed into totalWeight, and each is then rescaled so the strip fits
 * the layout. Each segment view is inflated from layout_segment_icon and tinted with the segment
 * colour, and a HorizontalSegmentView is appended to it. segmentWidths and totalWeight are
 * instance state written by computeSegmentWidths and read by getSegmentWidth.
 */
package app.routes

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.SegmentIconBinding
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.SegmentHorizontalModel
import io.dortatia.connect.utils.booleanToVisibility
import org.jetbrains.anko.dip

class RouteSegmentsBuilder {

    private val binding by lazy {
        SegmentIconBinding.inflate(LayoutInflater.from(context))
    }

    private val segmentWidths = arrayListOf<Int>()

    private lateinit var segmentLinearLayout: LinearLayout
    private lateinit var context: Context

    private var totalWeight = 0
    private var minSegmentWidth = 0

    fun render(segmentLinearLayout: LinearLayout, route: NormalRouteModel) {
        this.segmentLinearLayout = segmentLinearLayout
        this.context = segmentLinearLayout.context
        // The minimum segment width is 45 dp converted to pixels for this context's density, for
        // example 90 px at density 2.
        this.minSegmentWidth = context.dip(45f)
        val segments: List<SegmentHorizontalModel> = route.segmentHorizontalModels
        val remainingMinutes = calculateRemainingMinutes(segments, route)
        // Widths must be computed before any view is added, because getSegmentWidth divides by the
        // finished totalWeight.
        computeSegmentWidths(segments, route, remainingMinutes)
        for (i in segments.indices) {
            val segmentRoute = segments[i]
            addSegmentView(segmentRoute, i)
        }
    }


    private fun addSegmentView(segmentRoute: SegmentHorizontalModel, i: Int) {
        val view = createSegmentView(segmentRoute)
        val width = getSegmentWidth(i)
        // Inflating with a parent and attachToRoot false gives the view LinearLayout params, so
        // layoutParams is already set here.
        view.layoutParams.width = width
        val segmentView = HorizontalSegmentView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setSegment(segmentRoute.type, segmentRoute.lineViewType, segmentRoute.color)
        }
        view.addView(segmentView)
        segmentLinearLayout.addView(view)
    }

    // Minutes of the route that are not covered by any segment.
    private fun calculateRemainingMinutes(segments: List<SegmentHorizontalModel>, fullRoute: NormalRouteModel): Int =
        fullRoute.durationInMinutes - segments.sumOf { it.duration }

    // Each segment gets a width proportional to its duration, but never less than the minimum width.
    private fun computeSegmentWidths(
        segments: List<SegmentHorizontalModel>,
        route: NormalRouteModel,
        remainingMinutes: Int
    ) {
        for (segmentRoute in segments) {
            val segmentWidth = calculateSegmentWidth(route, segmentRoute, remainingMinutes)
            // This is a pixel floor: a raw 60 px segment with a 90 px minimum becomes 90 px.
            val adjustedWidth = maxOf(segmentWidth, minSegmentWidth)
            segmentWidths.add(adjustedWidth)
            totalWeight += adjustedWidth
        }
    }

    private fun calculateSegmentWidth(
        route: NormalRouteModel,
        segmentRoute: SegmentHorizontalModel,
        remainingMinutes: Int
    ): Int = if (route.durationInMinutes != 0) {
        // Here route.durationInMinutes minus remainingMinutes equals the sum of segment durations,
        // so raw widths add up to about the layout width. For example, a 900 px layout with
        // segments of 10 and 20 minutes gives 300 and 600. If the layout has not been measured,
        // its width is 0 and every raw width is 0.
        segmentLinearLayout.width * segmentRoute.duration / (route.durationInMinutes - remainingMinutes)
    } else {
        0
    }

    private fun createSegmentView(segmentRoute: SegmentHorizontalModel): ViewGroup {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_segment_icon,
            segmentLinearLayout,
            false
        ) as ViewGroup

        val segmentNameTextView = view.findViewById<TextView>(R.id.segmentNameTextView)
        val dotPointView = view.findViewById<View>(R.id.dotLayout)

        segmentNameTextView.text = segmentRoute.name
        segmentNameTextView.setBackgroundResource(segmentRoute.segmentNameBackgroundResId)
        // The name label and the dot are shown or hidden together.
        segmentNameTextView.visibility = booleanToVisibility(segmentRoute.isNameVisible)
        dotPointView.visibility = booleanToVisibility(segmentRoute.isNameVisible)

        tintBackground(segmentNameTextView, segmentRoute.color)
        // The name reads on its line's colour: black on a light ground, white on a dark one.
        segmentNameTextView.setTextColor(if (androidx.core.graphics.ColorUtils.calculateLuminance(segmentRoute.color) > 0.18) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        tintBackground(dotPointView, segmentRoute.color)

        return view
    }

    private fun tintBackground(view: View, color: Int) {
        // mutate() keeps the colour change on this view's drawable only. The cast requires both
        // backgrounds in layout_segment_icon to be GradientDrawables.
        val background = view.background.mutate() as GradientDrawable
        background.setColor(color)
    }

    // Scales the segment's weight to the actual width of the layout.
    private fun getSegmentWidth(index: Int): Int {
        val width = segmentWidths[index]
        val linearLayoutWidth = segmentLinearLayout.width
        // Integer scaling can push a clamped width back below the minimum. For example, weights of
        // 300, 90 and 600 (total 990) in a 900 px layout become 272, 81 and 545 px, which sum to
        // 898.
        return width * linearLayoutWidth / totalWeight
    }
}
