/*
 * Lists the route options of one category, choosing one of two row layouts per item and tracking a
 * single selected row. getItemViewType maps a transport mode type of "rideshare" to 0 and any
 * other type to 1. onCreateViewHolder inflates the matching binding, and onBindViewHolder casts
 * the item to NormalRouteModel and calls that holder's bind. Each bind marks the row selected when
 * its position equals selectedPosition. It also installs a click listener that moves the selection
 * and then calls onRouteClick with the item and its position.
 */
package app.timeoption

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PublicTransportRouteBinding
import app.ui.binding.TimeOptionResultBinding
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType

class RouteAdapter : ListAdapter<RouteModel, RouteAdapter.RouteViewHolder>(RouteDiffCallback()) {

    /**
     * Receives the clicked route and its adapter position; the default ignores both.
     */
    var onRouteClick: (RouteModel, Int) -> Unit = { _, _ -> }

    /**
     * Starts at 0, so the first row shows as selected before any click. Setting it rebinds every
     * row through notifyDataSetChanged, which is how the old row loses isSelected and the new row
     * gains it.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {


        // The values 0 and 1 must match those returned by getItemViewType; any other value gets a
        // transit row.
        return if (viewType == 0) {
            RideshareViewHolder(
                TimeOptionResultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            TransitViewHolder(
                PublicTransportRouteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {

        return if (getItem(position).transportMode.type == "rideshare") {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {

        val model = getItem(position)

        if (holder is RideshareViewHolder) {
            holder.bind((model as NormalRouteModel), position)
        } else if (holder is TransitViewHolder) {
            holder.bind((model as NormalRouteModel), position)
        }
    }

    abstract inner class RouteViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view)

    inner class RideshareViewHolder(private val binding: TimeOptionResultBinding) :
        RouteViewHolder(binding.root) {

        private fun onItemClick(
            adapter: RouteAdapter,
            position: Int,
            item: NormalRouteModel,
            view: View
        ) {
            // The selection is updated before the callback runs, so the handler already sees the
            // new selectedPosition applied.
            adapter.selectedPosition = position
            adapter.onRouteClick.invoke(item, position)
        }

        fun bind(item: NormalRouteModel, position: Int) {
            binding.pickupTimeValue.text = item.subtitle
            binding.dropOffTimeLabel.text = item.dropOffText
            binding.arriveTimeTextView.text = item.durationInMinutesString
            binding.priceTextView.text = item.price
            binding.root.isSelected = position == selectedPosition

            // The position captured here is the one from bind time, and it is the value
            // onItemClick stores and reports.
            binding.root.setOnClickListener { view -> onItemClick(this@RouteAdapter, position, item, view) }
        }
    }

    inner class TransitViewHolder(private val binding: PublicTransportRouteBinding) :
        RouteViewHolder(binding.root) {

        private fun onItemClick(
            adapter: RouteAdapter,
            position: Int,
            item: NormalRouteModel,
            view: View
        ) {
            adapter.selectedPosition = position
            adapter.onRouteClick.invoke(item, position)
        }

        fun bind(item: NormalRouteModel, position: Int) {
            // Joins the titles of all VERTICAL_MAIN segments with "+". For example, titles A and B
            // give "A+B", and a route with no such segments gives an empty string.
            binding.publicTransportText.text =
                item.segmentVerticalModels.filter { it.type == SegmentVerticalModelType.VERTICAL_MAIN }
                    .joinToString("+") { it.title }
            // Shows the duration of the segment just before the first VERTICAL_MAIN segment, or an
            // empty string when there is no such segment or its duration is null.
            binding.departureTime.text =
                item.segmentVerticalModels.getOrNull(item.segmentVerticalModels
                    .indexOfFirst { it.type == SegmentVerticalModelType.VERTICAL_MAIN } - 1
                )?.duration ?: ""
            // Uses the transport name of the first VERTICAL_MAIN segment, or an empty string when
            // there is no such segment or its name is null.
            binding.departureLocationText.text =
                item.segmentVerticalModels.find {
                    it.type == SegmentVerticalModelType.VERTICAL_MAIN
                }?.transportName
                    ?: ""
            binding.arriveTimeTextView.text = item.durationInMinutesString
            binding.root.isSelected = position == selectedPosition

            binding.root.setOnClickListener { view -> onItemClick(this@RouteAdapter, position, item, view) }
        }
    }

    class RouteDiffCallback : DiffUtil.ItemCallback<RouteModel>() {
        override fun areItemsTheSame(oldItem: RouteModel, newItem: RouteModel): Boolean {
            // Two items count as the same entry only when they are fully equal, while their
            // contents are compared by id alone.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RouteModel, newItem: RouteModel): Boolean {
            return oldItem.id == newItem.id
        }

    }

}
