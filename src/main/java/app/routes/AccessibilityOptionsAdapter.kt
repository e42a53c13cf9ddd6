/*
 * Shows a replaceable list of accessibility options as rows, each with an optional icon and a
 * name. setOptions swaps in the caller's list and asks the RecyclerView to rebind everything.
 * onCreateViewHolder inflates an item_selected_option row, and onBindViewHolder hands the option
 * at that position to the holder.
 */
package app.routes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.routes.model.BookableAccessibilityOptionModel

class AccessibilityOptionsAdapter : RecyclerView.Adapter<AccessibilityOptionsAdapter.OptionViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 and no row is bound until setOptions is called.
     */
    private var options: List<BookableAccessibilityOptionModel> = emptyList()

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) =
        holder.bind(options[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_selected_option, parent, false)
            .let { OptionViewHolder(it) }

    /**
     * Stores the given list reference and reports a full data change, so every visible row is
     * rebound with no per-item diffing.
     */
    fun setOptions(bookableAccessibilityOptionModelList: List<BookableAccessibilityOptionModel>) {
        options = bookableAccessibilityOptionModelList
        notifyDataSetChanged()
    }

    override fun getItemCount() = options.size

    inner class OptionViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Both views are looked up on every bind. Clearing the icon in the null case keeps a
         * recycled row from still showing the icon of the option it held before.
         */
        fun bind(bookableAccessibilityOptionModel: BookableAccessibilityOptionModel) {
            // The icon is set when the model carries a resource id and cleared otherwise.
            bookableAccessibilityOptionModel.imageResourceId?.let {
                rootView
                    .findViewById<ImageView>(R.id.bookableAccessibilityOptionIcon)
                    .setImageResource(it)
            } ?: rootView
                .findViewById<ImageView>(R.id.bookableAccessibilityOptionIcon)
                .setImageDrawable(null)

            rootView
                .findViewById<TextView>(R.id.bookableAccessibilityOptionText)
                .text = bookableAccessibilityOptionModel.name
        }
    }
}
