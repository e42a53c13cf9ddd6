/*
 * Renders a ride as a vertical list of segments and maps each RideDetailSegmentModel type to one
 * of three row layouts. getItemViewType folds WAYPOINT, PICKUP and WALK into 0, MAIN into 1 and
 * DROPOFF into 2, and onCreateViewHolder inflates the matching holder. onBindViewHolder then calls
 * that holder's bind. setSegments replaces the list wholesale. Each bind either sets or clears the
 * icon, tint and line colour it handles, so a recycled row does not keep a previous segment's
 * look.
 */
package app.routes

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.ride.model.RideDetailSegmentModel
import io.dortatia.connect.mainScreen.features.ride.model.RideDetailSegmentModelType
import io.dortatia.connect.utils.stringToVisibility

class RideDetailSegmentAdapter : RecyclerView.Adapter<RideDetailSegmentAdapter.SegmentViewHolder>() {

    private var segments: List<RideDetailSegmentModel> = emptyList()

    /**
     * The list is replaced as a whole and every row is redrawn, with no per-item change
     * notifications.
     */
    fun setSegments(segmentModelsList: List<RideDetailSegmentModel>) {
        segments = segmentModelsList
        notifyDataSetChanged()
    }

    /**
     * This when has no else branch, so it must cover every RideDetailSegmentModelType; a new type
     * will not compile until it gets a view type here.
     */
    override fun getItemViewType(position: Int): Int = when (segments[position].type) {
        RideDetailSegmentModelType.WAYPOINT,
        RideDetailSegmentModelType.PICKUP,
        RideDetailSegmentModelType.WALK -> 0

        RideDetailSegmentModelType.MAIN -> 1
        RideDetailSegmentModelType.DROPOFF -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType only returns 0, 1 or 2, so the else branch is a fallback to the
        // main-segment layout.
        return when (viewType) {
            0 -> WaypointViewHolder(inflater.inflate(R.layout.item_ride_details_waypoint, parent, false))
            1 -> MainSegmentViewHolder(inflater.inflate(R.layout.item_ride_details_main, parent, false))
            2 -> DestinationViewHolder(inflater.inflate(R.layout.item_ride_details_destination, parent, false))
            else -> MainSegmentViewHolder(inflater.inflate(R.layout.item_ride_details_main, parent, false))
        }
    }

    override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
        holder.bind(segments[position])
    }

    override fun getItemCount(): Int = segments.size

    abstract class SegmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(rideDetailSegmentModel: RideDetailSegmentModel)
    }

    class WaypointViewHolder(view: View) : SegmentViewHolder(view) {
        override fun bind(rideDetailSegmentModel: RideDetailSegmentModel) {
            itemView.findViewById<TextView>(R.id.waypointTitleTextView).text = rideDetailSegmentModel.title
            itemView.findViewById<TextView>(R.id.waypointEstimatedTimeTextView).text = rideDetailSegmentModel.estimatedTime
            itemView.findViewById<TextView>(R.id.waypointLatestTimeTextView).text = rideDetailSegmentModel.latestTime
            itemView.findViewById<TextView>(R.id.waypointLatestTimeTextView).visibility = stringToVisibility(rideDetailSegmentModel.latestTime)

            val iconView = itemView.findViewById<ImageView>(R.id.waypointIconImageView)
            iconView.contentDescription = rideDetailSegmentModel.segmentIconDescription
            // The icon and color are applied when present and cleared when absent.
            rideDetailSegmentModel.segmentIconResId?.let { iconView.setImageResource(it) } ?: iconView.setImageDrawable(null)
            rideDetailSegmentModel.color?.let { iconView.setColorFilter(it) } ?: iconView.clearColorFilter()
        }
    }

    class DestinationViewHolder(view: View) : SegmentViewHolder(view) {
        override fun bind(rideDetailSegmentModel: RideDetailSegmentModel) {
            // Destination rows show only the title and the icon, with no estimated or latest
            // times.
            itemView.findViewById<TextView>(R.id.waypointTitleTextView).text = rideDetailSegmentModel.title

            val iconView = itemView.findViewById<ImageView>(R.id.waypointIconImageView)
            iconView.contentDescription = rideDetailSegmentModel.segmentIconDescription
            rideDetailSegmentModel.segmentIconResId?.let { iconView.setImageResource(it) } ?: iconView.setImageDrawable(null)
            rideDetailSegmentModel.color?.let { iconView.setColorFilter(it) } ?: iconView.clearColorFilter()
        }
    }

    class MainSegmentViewHolder(view: View) : SegmentViewHolder(view) {
        override fun bind(rideDetailSegmentModel: RideDetailSegmentModel) {
            // Both dividers are hidden on every bind, whatever the segment's position in the list.
            itemView.findViewById<View>(R.id.topDivider).visibility = View.GONE
            itemView.findViewById<View>(R.id.bottomDivider).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.mainSegmentTitleTextView).text = rideDetailSegmentModel.title
            itemView.findViewById<TextView>(R.id.mainSegmentTitleTextView).contentDescription =
                rideDetailSegmentModel.title.replaceFirstChar { it.lowercase() }
            itemView.findViewById<TextView>(R.id.mainSegmentTitleTextView)
                .setBackgroundResource(rideDetailSegmentModel.segmentNameBackgroundResId)
            itemView.findViewById<TextView>(R.id.mainSegmentSubtitleTextView).text = rideDetailSegmentModel.subtitle

            // Without a color the line goes back to the layout's grey, and the title keeps the
            // background just set.
            val tintColor = rideDetailSegmentModel.color
                ?: return itemView.findViewById<View>(R.id.mainSegmentLineView).setBackgroundResource(R.color.grey)
            itemView.findViewById<View>(R.id.mainSegmentLineView).setBackgroundColor(tintColor)
            // mutate() lets the tint change this view's drawable without altering other views that
            // share the same background resource. The cast requires segmentNameBackgroundResId to
            // be a GradientDrawable.
            val background =
                itemView.findViewById<TextView>(R.id.mainSegmentTitleTextView).background.mutate() as GradientDrawable
            background.setColor(tintColor)
        }
    }
}
