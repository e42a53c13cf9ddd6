/*
 * Lists stop names as plain text rows, one item_stop row per string, in the order of the list
 * given at construction. Nothing replaces the list later, so a different set of stops needs a new
 * adapter. The inflater is created once from the constructor's context and reused for every row.
 */
package app.routes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R

class StopNamesAdapter(
    context: Context,
    private val stops: List<String>
) : RecyclerView.Adapter<StopNamesAdapter.StopViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        holder.bind(stops[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder {
        val view = inflater.inflate(R.layout.item_stop, parent, false)
        return StopViewHolder(view)
    }

    override fun getItemCount() = stops.size

    inner class StopViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun bind(item: String) {
            rootView.findViewById<TextView>(R.id.stopNameTextView).text = item
        }
    }
}
