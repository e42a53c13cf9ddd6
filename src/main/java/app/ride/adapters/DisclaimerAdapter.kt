/*
 * Shows a list of disclaimer rows, each an icon and a text, in a RecyclerView. setDisclaimers
 * replaces the whole list and triggers a full rebind. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder fills it from the model at that position.
 */
package app.ride.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.ride.model.RideBookingRequestDisclaimerModel

class DisclaimerAdapter : RecyclerView.Adapter<DisclaimerAdapter.DisclaimerViewHolder>() {

	/**
	 * Starts empty, so getItemCount is 0 until setDisclaimers is called.
	 */
	private var disclaimers: List<RideBookingRequestDisclaimerModel> = emptyList()

	override fun onBindViewHolder(holder: DisclaimerViewHolder, position: Int) {
		holder.bind(disclaimers.get(position))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisclaimerViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val index = inflater.inflate(R.layout.item_booking_request_disclaimer, parent, false)

		return DisclaimerViewHolder(index)
	}

	fun setDisclaimers(newModels: List<RideBookingRequestDisclaimerModel>) {
		disclaimers = newModels
		// The whole list is swapped, so every visible row is redrawn; no item-level diff is
		// computed.
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return disclaimers.size
	}

	class DisclaimerViewHolder constructor(private val view: View) : RecyclerView.ViewHolder(view) {

		fun bind(disclaimerModel: RideBookingRequestDisclaimerModel) {
			view.findViewById<ImageView>(R.id.disclaimerImageView).setImageResource(disclaimerModel.iconResId)
			view.findViewById<TextView>(R.id.disclaimerTextView).text = disclaimerModel.disclaimer
		}
	}
}
