/*
 * Renders a ride's route as a RecyclerView of segments, using one of three row layouts per
 * segment. getItemViewType maps each segment type to 0 (pickup, dropoff or waypoint), 1 (walk) or
 * 2 (main), and onCreateViewHolder turns that number into the matching holder subclass, so the two
 * methods must agree on the numbering. setSegments replaces the list and rebinds everything, and
 * each holder's bind then fills its own views from the model.
 */
package app.ride.adapters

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
import kotlin.text.decapitalize

class RideDetailsAdapter : RecyclerView.Adapter<RideDetailsAdapter.SegmentViewHolder>() {

	/**
	 * Read by getItemCount, getItemViewType and onBindViewHolder, and replaced only through
	 * setSegments.
	 */
	private var segments: List<RideDetailSegmentModel> = emptyList()

	override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
		holder.bind(segments.get(position))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		// Each index++ yields its current value before incrementing, and when tests branches in
		// order, so the first condition is 0 and the second is 1. ViewType 0 therefore gives a
		// waypoint row, 1 gives a walking row, and 2 falls through to else.
		var index = 0

		// View types as returned by getItemViewType: 0 waypoint, 1 walking, otherwise main segment
		return when (viewType) {
			index++ -> WaypointViewHolder(inflater.inflate(R.layout.item_ride_details_waypoint, parent, false))
			index++ -> WalkingViewHolder(inflater.inflate(R.layout.item_ride_details_walking, parent, false))
			else -> MainSegmentViewHolder(inflater.inflate(R.layout.item_ride_details_main, parent, false))
		}
	}

	fun setSegments(segmentModelList: List<RideDetailSegmentModel>) {
		segments = segmentModelList
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int = segments.size

	override fun getItemViewType(position: Int): Int {
		// The when is exhaustive over the enum, so a new segment type will not compile until it is
		// given a number here.
		return when (segments[position].type) {
			RideDetailSegmentModelType.WAYPOINT, RideDetailSegmentModelType.PICKUP, RideDetailSegmentModelType.DROPOFF -> 0
			RideDetailSegmentModelType.WALK -> 1
			RideDetailSegmentModelType.MAIN -> 2
		}
	}

	/**
	 * Lets onBindViewHolder call bind without knowing which of the three layouts the holder was
	 * built for.
	 */
	abstract class SegmentViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

		abstract fun bind(segmentModel: RideDetailSegmentModel)
	}

	class WalkingViewHolder constructor(private val view: View) : SegmentViewHolder(view) {

		override fun bind(segmentVerticalModel: RideDetailSegmentModel) {
			view.findViewById<TextView>(R.id.walkingTextView).text = segmentVerticalModel.title
			// A null icon clears the image view.
			segmentVerticalModel.segmentIconResId?.let {
				view.findViewById<ImageView>(R.id.walkingImageView).setImageResource(it)
			} ?: view.findViewById<ImageView>(R.id.walkingImageView).setImageDrawable(null)
		}
	}

	class WaypointViewHolder constructor(private val view: View) : SegmentViewHolder(view) {

		override fun bind(segmentVerticalModel: RideDetailSegmentModel) {
			with(view) {
				findViewById<TextView>(R.id.waypointTitleTextView).text = segmentVerticalModel.title
				findViewById<TextView>(R.id.waypointEstimatedTimeTextView).text = segmentVerticalModel.estimatedTime
				findViewById<TextView>(R.id.waypointLatestTimeTextView).text = segmentVerticalModel.latestTime
				// The latest-time label's visibility is derived from the same string through
				// stringToVisibility.
				findViewById<TextView>(R.id.waypointLatestTimeTextView).visibility = stringToVisibility(segmentVerticalModel.latestTime)
				findViewById<ImageView>(R.id.waypointIconImageView).contentDescription = segmentVerticalModel.segmentIconDescription
				// A null icon clears the image so that a recycled row does not keep the previous
				// segment's icon.
				segmentVerticalModel.segmentIconResId?.let {
					findViewById<ImageView>(R.id.waypointIconImageView).setImageResource(it)
				} ?: findViewById<ImageView>(R.id.waypointIconImageView).setImageDrawable(null)
			}
		}
	}

	class MainSegmentViewHolder constructor(private val view: View) : SegmentViewHolder(view) {

		override fun bind(segmentVerticalModel: RideDetailSegmentModel) {
			with(view) {
				findViewById<TextView>(R.id.mainSegmentTitleTextView).text = segmentVerticalModel.title
				findViewById<TextView>(R.id.mainSegmentTitleTextView).contentDescription = segmentVerticalModel.title.decapitalize()
				// Sets the title's background drawable before the color step below tints it.
				findViewById<TextView>(R.id.mainSegmentTitleTextView).setBackgroundResource(segmentVerticalModel.segmentNameBackgroundResId)
				findViewById<TextView>(R.id.mainSegmentSubtitleTextView).text = segmentVerticalModel.subtitle
				// mutate() gives this row its own copy of the background, so setColor does not
				// tint other views that share the drawable. With no color, the line turns grey,
				// but the title keeps its resource's own color.
				segmentVerticalModel.color?.let {
					findViewById<View>(R.id.mainSegmentLineView).setBackgroundColor(it)
					(findViewById<TextView>(R.id.mainSegmentTitleTextView).background.mutate() as GradientDrawable).setColor(it)
				} ?: findViewById<View>(R.id.mainSegmentLineView).setBackgroundResource(R.color.grey)
			}
		}
	}
}
