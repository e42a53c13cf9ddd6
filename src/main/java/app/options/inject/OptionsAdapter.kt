/*
 * Shows a list of toggleable options in a RecyclerView, each row with a title, subtitle,
 * disclaimer, icon and switch. setOptions replaces the whole list, and each switch flip reports
 * the row's adapter position and new checked state to the callback set through
 * setOnCheckedChangeListener. The callback is read when the event fires, so setting it after
 * holders exist still takes effect.
 */
package app.options.inject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.options.model.OptionModel

class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {

    private var options: List<OptionModel> = emptyList()
    /**
     * Defaults to a no-op, so a switch flip before any listener is set does nothing.
     */
    private var onCheckedChangeListener: (Int, Boolean) -> Unit = { _, _ -> }

    fun setOnCheckedChangeListener(onCheckedChangeListener: (Int, Boolean) -> Unit) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    fun setOptions(optionModelList: List<OptionModel>) {
        this.options = optionModelList
        // No diff is computed between the old and new lists, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.bind(options[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_options, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = options.size

    fun getOnCheckedChangeListener(): (Int, Boolean) -> Unit = onCheckedChangeListener

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Attached once per holder; because it reads the position at event time, it stays correct
         * when the holder is rebound to another row.
         */
        init {
            attachSwitchListener()
        }

        private fun attachSwitchListener() {
            itemView.findViewById<SwitchCompat>(R.id.optionsSwitch).setOnCheckedChangeListener { _, isChecked ->
                onCheckedChangeListener(absoluteAdapterPosition, isChecked)
            }
        }

        private fun detachSwitchListener() {
            itemView.findViewById<SwitchCompat>(R.id.optionsSwitch).setOnCheckedChangeListener(null)
        }

        fun bind(optionModel: OptionModel) {
            // Tapping anywhere on the row toggles the switch, which then fires the switch listener
            // just like a direct flip.
            itemView.setOnClickListener {
                itemView.findViewById<SwitchCompat>(R.id.optionsSwitch).toggle()
            }
            itemView.findViewById<TextView>(R.id.optionsNameTextView).text = optionModel.title
            itemView.findViewById<TextView>(R.id.optionsDescriptionTextView).text = optionModel.subtitle
            itemView.findViewById<TextView>(R.id.optionsDisclaimerTextView).text = optionModel.disclaimer

            // Setting the bound state must not be reported as a user change.
            detachSwitchListener()
            itemView.findViewById<SwitchCompat>(R.id.optionsSwitch).isChecked = optionModel.isSelected
            attachSwitchListener()

            itemView.findViewById<ImageView>(R.id.optionsImageView).setImageResource(optionModel.iconResourceId)
        }
    }
}
