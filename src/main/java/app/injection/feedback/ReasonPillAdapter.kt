/*
 * Shows feedback reasons as pill rows. setReasonPills replaces the list and rebinds everything.
 * Each bind sets the trimmed reason text, the selected state and an accessibility label for the
 * action a tap would perform. A tap reports only the row's adapter position through
 * onPillClickListener, and nothing here changes isSelected. The caller must update the models and
 * pass them back through setReasonPills for a new selection to appear.
 */
package app.injection.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.userFeedback.model.ReasonPillModel
import io.dortatia.connect.utils.setAccessibilityActionRes

class ReasonPillAdapter : RecyclerView.Adapter<ReasonPillAdapter.ReasonPillViewHolder>() {

    private var reasonPills = emptyList<ReasonPillModel>()

    /**
     * The default is a no-op, so taps before a listener is assigned are ignored.
     */
    var onPillClickListener: (Int) -> Unit = {}

    override fun onBindViewHolder(holder: ReasonPillViewHolder, position: Int) {
        holder.bind(reasonPills[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonPillViewHolder = LayoutInflater.from(parent.context)
            .let { it.inflate(R.layout.item_reason_pill, parent, false) }
            .let { ReasonPillViewHolder(it) }

    fun setReasonPills(reasonPillModelList: List<ReasonPillModel>) {
        reasonPills = reasonPillModelList
        notifyDataSetChanged()
    }

    override fun getItemCount() = reasonPills.size

    /**
     * Item ids equal positions, so an id belongs to a slot, not to a particular reason.
     */
    override fun getItemId(position: Int) = position.toLong()

    inner class ReasonPillViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(reasonPillModel: ReasonPillModel) {
            val isSelected = reasonPillModel.isSelected
            with(view) {
                findViewById<TextView>(R.id.reasonPillText).text = reasonPillModel.reason.trim()
                setOnClickListener { onPillClicked() }
                this.isSelected = isSelected
                // The label names the opposite action: a selected pill offers unselect and an
                // unselected one offers select.
                if (isSelected) setAccessibilityActionRes(R.string.unselect_reason_pill_action) else setAccessibilityActionRes(R.string.select_reason_pill_action)
            }
        }

        private fun onPillClicked() {
            // The position is read at click time, so it reflects the row's current place.
            // RecyclerView may report NO_POSITION (-1) while the layout is changing.
            onPillClickListener(absoluteAdapterPosition)
        }
    }
}
