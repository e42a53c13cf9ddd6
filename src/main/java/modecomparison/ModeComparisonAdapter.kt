/*
 * Lists the mode comparison chips in a RecyclerView. It picks the first, last or normal layout by
 * position and reports clicks through onItemClick with the row's position. setModels replaces the
 * whole list. A row whose model is selected shows as selected, takes no clicks and has no custom
 * accessibility delegate; the other rows offer the select action.
 */
package modecomparison

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.modeComparison.model.ModeComparisonModel
import io.dortatia.connect.utils.setAccessibilityActionRes

/**
 * Shows one row per ModeComparisonModel. The first and last rows use their own layouts.
 */
internal class ModeComparisonAdapter : RecyclerView.Adapter<ModeComparisonAdapter.ModeComparisonViewHolder>() {

    /**
     * Replaced as a whole by setModels; the adapter never edits it.
     */
    private var models: List<ModeComparisonModel> = emptyList()

    /**
     * Gets the adapter position of the clicked row and does nothing until a caller sets it. A
     * click on a holder that is no longer bound reports RecyclerView.NO_POSITION.
     */
    var onItemClick: (Int) -> Unit = {}

    /**
     * Receives the view type from getItemViewType, not an adapter position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ModeComparisonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than the first and last goes to the normal layout.
        val view = when (position) {
            FIRST_ITEM -> inflater.inflate(R.layout.item_mode_comparison_first, parent, false)
            LAST_ITEM -> inflater.inflate(R.layout.item_mode_comparison_last, parent, false)
            else -> inflater.inflate(R.layout.item_mode_comparison_normal, parent, false)
        }
        return ModeComparisonViewHolder(view)
    }

    /**
     * Selection and clickability come from the model on every bind.
     */
    override fun onBindViewHolder(holder: ModeComparisonViewHolder, position: Int) =
        holder.bind(models[position])

    override fun getItemCount(): Int = models.size

    fun setModels(newModelComparisonModelList: List<ModeComparisonModel>) {
        models = newModelComparisonModelList
        // A full rebind is needed because the first and last view types depend on list size.
        notifyDataSetChanged()
    }

    /**
     * Position 0 is tested first, so a one-item list uses only the first-item layout.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        // A two-item list gets one first row and one last row. Three items give first, normal and
        // last.
        0 -> FIRST_ITEM
        itemCount - 1 -> LAST_ITEM
        else -> NORMAL_ITEM
    }

    inner class ModeComparisonViewHolder(private val itemRootView: View) : RecyclerView.ViewHolder(itemRootView) {

        init {
            // The position is read at click time, so a recycled holder reports its current row.
            itemRootView.setOnClickListener { onItemClick.invoke(absoluteAdapterPosition) }
        }

        fun bind(item: ModeComparisonModel) {
            itemRootView.findViewById<ImageView>(R.id.modeComparisonImage).setImageResource(item.iconResId)

            // The selection is written before it is read below, so the branch follows the model
            // and not a recycled holder's old state.
            itemRootView.isSelected = item.isSelected
            itemRootView.contentDescription = item.contentDescription

            // Both branches reset state on every bind because holders are recycled.
            if (itemRootView.isSelected) {
                itemRootView.isClickable = false
                // Setting the delegate to null removes any custom accessibility delegate from the
                // view, so a selected row announces no extra action.
                itemRootView.accessibilityDelegate = null
            } else
            {
                itemRootView.isClickable = true
                // setAccessibilityActionRes is a project helper, given the select action's text.
                itemRootView.setAccessibilityActionRes(R.string.select_transport_mode_action)
            }
        }
    }

    private companion object {
        /**
         * These view type values must stay distinct.
         */
        const val FIRST_ITEM = 0
        const val NORMAL_ITEM = 2
        const val LAST_ITEM = 1
    }
}
