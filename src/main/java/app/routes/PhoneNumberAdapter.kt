/*
 * Lists phone-number entries by operator name from item_phone_number rows, and on a row tap passes
 * that entry's Intent to onItemClick. onItemClick does nothing until it is replaced. Each holder
 * attaches its click listener once, when it is created, and resolves the row only when tapped.
 */
package app.routes

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.routes.model.PhoneNumberModel

class PhoneNumberAdapter(
    private val context: Context,
    private val phoneNumbers: List<PhoneNumberModel>
) : RecyclerView.Adapter<PhoneNumberAdapter.PhoneNumberViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var onItemClick: (Intent) -> Unit = {}

    /**
     * The listener setter the route item layout calls; it replaces the callback above.
     */
    @JvmName("listenItemClick")
    fun setOnItemClick(listener: (Intent) -> Unit) {
        // This has the same effect as assigning onItemClick directly; @JvmName makes Java callers
        // see the method as listenItemClick.
        onItemClick = listener
    }

    inner class PhoneNumberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener { handleItemClick(this@PhoneNumberAdapter, this, it) }
        }

        fun bind(item: PhoneNumberModel) {
            itemView.findViewById<TextView>(R.id.operatorNameTextView).text = item.operatorName
        }
    }

    private fun handleItemClick(
        adapter: PhoneNumberAdapter,
        holder: PhoneNumberViewHolder,
        view: View?
    ) {
        // The position is read at tap time rather than bind time, so a recycled holder reports its
        // current row. A NO_POSITION result, such as during a pending layout change, drops the
        // tap.
        val position = holder.absoluteAdapterPosition
        if (position != RecyclerView.NO_POSITION) onItemClick(adapter.phoneNumbers[position].intent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneNumberViewHolder {
        val view = inflater.inflate(R.layout.item_phone_number, parent, false)
        return PhoneNumberViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
        holder.bind(phoneNumbers[position])
    }

    override fun getItemCount(): Int {
        return phoneNumbers.size
    }
}
