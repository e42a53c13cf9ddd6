/*
 * Shows a route's segments as a vertical RecyclerView list, with one of three row layouts per
 * segment: waypoint, connection (change or walk) or main ride segment. setSegments replaces the
 * list and redraws it. getItemViewType maps each segment's type to a view-type constant,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the segment to
 * that holder's bind. Each holder has its own VerticalSegmentRenderer, which draws the segment's
 * vertical line into the row. A main segment with stops also gets a nested list of stop names,
 * with an ExpandableSection set as the click listener of its clickable area.
 */
package app.routes

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RouteDetailsCellMainBinding
import app.ui.binding.RouteDetailsConnectionCellBinding
import app.ui.binding.RouteWaypointCellBinding
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModel
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType
import io.dortatia.connect.utils.booleanToVisibility
import io.dortatia.connect.utils.stringToVisibility

class SegmentVerticalAdapter : RecyclerView.Adapter<SegmentVerticalAdapter.SegmentViewHolder>() {

    /**
     * Empty until setSegments is called. The given list is held by reference, so its indices must
     * stay in step with getItemCount.
     */
    private var segments = listOf<SegmentVerticalModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType. Any value other than the waypoint or connection
        // constants, in practice VIEW_TYPE_MAIN, falls through to the main segment layout.
        return when (viewType) {
            VIEW_TYPE_WAYPOINT -> WaypointViewHolder(
                RouteWaypointCellBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_CONNECTION -> ConnectionViewHolder(
                RouteDetailsConnectionCellBinding.inflate(inflater, parent, false)
            )
            else -> MainSegmentViewHolder(
                RouteDetailsCellMainBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
        val segment = segments[position]
        holder.bind(segment)
    }

    override fun getItemCount(): Int {
        return segments.size
    }

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so this when must cover every SegmentVerticalModelType value.
        // First, last and plain waypoints share one layout, and changes and walks share another.
        return when (segments[position].type) {
            SegmentVerticalModelType.VERTICAL_WAYPOINT,
            SegmentVerticalModelType.VERTICAL_WAYPOINT_LAST,
            SegmentVerticalModelType.VERTICAL_WAYPOINT_FIRST -> VIEW_TYPE_WAYPOINT
            SegmentVerticalModelType.VERTICAL_CHANGE,
            SegmentVerticalModelType.VERTICAL_WALK -> VIEW_TYPE_CONNECTION
            SegmentVerticalModelType.VERTICAL_MAIN -> VIEW_TYPE_MAIN
        }
    }

    fun setSegments(segments: List<SegmentVerticalModel>) {
        this.segments = segments
        // Every row is rebound, with no diffing, so setSegments should be called with the whole
        // route each time.
        notifyDataSetChanged()
    }

    abstract class SegmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Created once per holder and reused on every rebind as the RecyclerView recycles the
         * holder.
         */
        private val lineDrawer = VerticalSegmentRenderer()

        abstract fun bind(segmentVerticalModel: SegmentVerticalModel)

        protected fun getLineDrawer(): VerticalSegmentRenderer {
            return lineDrawer
        }
    }

    class WaypointViewHolder(private val binding: RouteWaypointCellBinding) : SegmentViewHolder(binding.root) {

        override fun bind(segmentVerticalModel: SegmentVerticalModel) = with(segmentVerticalModel) {
            // The model's values are read once into locals, so each text and its visibility come
            // from the same value.
            val disruptionTime = disruptionTime
            val subtitle = subtitle
            val platform = platform

            binding.timeTextView.text = duration
            binding.realTimeTextView.text = disruptionTime
            binding.titleTextView.text = title
            binding.subtitleTextView.text = subtitle
            binding.platformTextView.text = platform
            // Each optional line's visibility follows its own text through stringToVisibility, so
            // a recycled row does not keep the previous row's visibility.
            binding.realTimeTextView.visibility = disruptionTime.stringToVisibility()
            binding.subtitleTextView.visibility = subtitle.stringToVisibility()
            binding.platformTextView.visibility = platform.stringToVisibility()

            getLineDrawer().addVerticalSegment(binding.waypointVerticalLineLayout, segmentVerticalModel)
        }
    }

    class ConnectionViewHolder(private val binding: RouteDetailsConnectionCellBinding) : SegmentViewHolder(binding.root) {

        override fun bind(segmentVerticalModel: SegmentVerticalModel) = with(segmentVerticalModel) {
            binding.titleText.text = title
            binding.timeText.text = duration

            // When segmentImageResId is null, the image view is cleared.
            segmentImageResId?.let {
                // The image must be set or cleared on every bind: otherwise a recycled row with no
                // image would keep the previous segment's image.
                binding.connectionImage.setImageResource(it)
            } ?: binding.connectionImage.setImageDrawable(null)

            getLineDrawer().addVerticalSegment(binding.connectionVerticalLineLayout, segmentVerticalModel)
        }
    }

    class MainSegmentViewHolder(private val binding: RouteDetailsCellMainBinding) : SegmentViewHolder(binding.root) {

        override fun bind(segmentVerticalModel: SegmentVerticalModel) = with(segmentVerticalModel) {
            val transportName = transportName
            // This one flag controls both the stop count row and the stops list, so the two are
            // always shown or hidden together.
            val hasStops = stops.isNotEmpty()
            val expandedHeight: Double
            binding.mainTimeText.text = duration
            binding.segmentNameText.text = title
            binding.segmentNameText.setBackgroundResource(segmentNameBackgroundResId)
            binding.segmentStopNameText.text = transportName
            binding.segmentStopNameText.visibility = transportName.stringToVisibility()

            getLineDrawer().addVerticalSegment(binding.mainVerticalLineLayout, segmentVerticalModel)

            binding.numberOfStopsText.text = numberOfStops
            binding.numberOfStopsLayout.visibility = hasStops.booleanToVisibility()
            binding.stopsRecyclerView.visibility = hasStops.booleanToVisibility()
            if (hasStops) {
                val context = binding.root.context
                val stops = stops
                // A new adapter and layout manager are created on each bind, so a recycled row
                // never shows another segment's stops.
                val stopNamesAdapter = StopNamesAdapter(context, stops)
                binding.stopsRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.stopsRecyclerView.adapter = stopNamesAdapter
                // getDimension returns pixels as a Float. For example, 5 stops with 40 px items
                // and 8 px margins give 5 × 48 = 240.0, which toInt turns into 240.
                val itemHeight = context.resources.getDimension(R.dimen.stops_item_height)
                val itemMargin = context.resources.getDimension(R.dimen.stops_item_margin)
                // Full height of the stops list when expanded
                expandedHeight = (stops.size * (itemHeight + itemMargin)).toDouble()
                // The section is given the tap area, the stops list, the list's full height in
                // pixels and the expand button.
                val expandableSection = ExpandableSection(binding.clickableAreaLayout,
                    binding.stopsRecyclerView,
                    expandedHeight.toInt(),
                    binding.expandButton,
                    false)
                binding.clickableAreaLayout.setOnClickListener(expandableSection)
            }

            // mutate gives this view its own copy of the drawable, so setColor does not recolour
            // other views that share the background. The resource set from
            // segmentNameBackgroundResId must be a GradientDrawable, or the cast throws.
            val drawable = binding.segmentNameText.background.mutate() as GradientDrawable
            drawable.setColor(color)
            // The name reads on its line's colour: black on a light ground, white on a dark one.
            binding.segmentNameText.setTextColor(if (androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.18) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        }
    }

    companion object {
        /**
         * The three values must stay distinct, because onCreateViewHolder picks the layout by them
         * alone.
         */
        const val VIEW_TYPE_WAYPOINT = 0
        const val VIEW_TYPE_CONNECTION = 1
        const val VIEW_TYPE_MAIN = 2
    }
}

/*
 * The rows' views under the names SegmentVerticalAdapter's holders use.
 */
private val RouteWaypointCellBinding.waypointVerticalLineLayout get() = verticalLineLayout
/**
 * These one-line getters only rename binding fields. They add no logic.
 */
private val RouteDetailsConnectionCellBinding.titleText get() = connectionTitleTextView
private val RouteDetailsConnectionCellBinding.timeText get() = connectionTimeTextView
private val RouteDetailsConnectionCellBinding.connectionImage get() = connectionImageView
private val RouteDetailsCellMainBinding.mainTimeText get() = mainTimeTextView
private val RouteDetailsCellMainBinding.segmentNameText get() = segmentNameTextView
private val RouteDetailsCellMainBinding.segmentStopNameText get() = segmentStopNameTextView
private val RouteDetailsCellMainBinding.numberOfStopsText get() = numberOfStopsTextView
