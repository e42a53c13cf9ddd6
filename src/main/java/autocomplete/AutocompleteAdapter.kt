/*
 * Shows autocomplete suggestions in a RecyclerView and reports taps back to the owner by adapter
 * position. The owner assigns the two callbacks and passes a list to updateItems. Each bound row
 * shows a title, an optional subtitle and an icon, and the place type decides whether its arrow is
 * shown.
 */
package autocomplete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import app.ui.binding.ItemAutocompleteBinding
import io.dortatia.connect.data.autocomplete.PlaceType
import io.dortatia.connect.mainScreen.features.autocomplete.model.AutocompleteModel
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.stringToVisibility

class AutocompleteAdapter : RecyclerView.Adapter<AutocompleteAdapter.ViewHolder>() {

    /**
     * Receives the tapped row's adapter position. It defaults to a no-op, so taps before
     * assignment do nothing.
     */
    var rootClickCallback: ((Int) -> Unit) = NoOpIntCallback

    var actionClickCallback: ((Int) -> Unit) = NoOpIntAction

    private var items: List<AutocompleteModel> = emptyList()

    /**
     * Swaps in the new list and tells the RecyclerView that every row may have changed, which
     * rebinds all visible rows.
     */
    fun updateItems(autocompleteModelList: List<AutocompleteModel>) {
        items = autocompleteModelList
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
        = ViewHolder(ItemAutocompleteBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ), parent.context)

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
        = holder.bind(items[position])

    inner class ViewHolder(private val binding: ItemAutocompleteBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {
        // Listeners are set once per holder rather than on each bind. They read the position when
        // tapped, so a recycled holder reports the row it currently shows.
        init {
            binding.root.setOnClickListener { onRootClicked(it) }
            binding.arrowImageView.setOnClickListener { onActionClicked(it) }
        }

        fun bind(autocompleteModel: AutocompleteModel) = binding.run {
            titleTextView.text = autocompleteModel.title
            subTitleTextView.text = autocompleteModel.subtitle
            typeIcon.setImageResource(autocompleteModel.iconResource)
            subTitleTextView.visibility = stringToVisibility(autocompleteModel.subtitle)

            // NORMAL and HISTORY rows get the arrow and text_large_1. Any other type hides the
            // arrow with GONE, leaving only the root tap.
            when (autocompleteModel.type) {
                PlaceType.NORMAL,
                PlaceType.HISTORY -> {
                    arrowImageView.visibility = View.VISIBLE
                    titleTextView.setTextAppearance(R.style.text_large_1)
                }
                else -> {
                    arrowImageView.visibility = View.GONE
                    titleTextView.setTextAppearance(R.style.text_large_2)
                }
            }

            // Gives screen readers a label for the arrow built from the suggestion title.
            arrowImageView.contentDescription = context.getString(R.string.enter_suggestion_content_description,
                autocompleteModel.title)
            root.setAccessibilityActionRes(R.string.select_suggestion_action)
        }

        private fun onRootClicked(view: View) {
            // This can be RecyclerView.NO_POSITION (-1) while the row is being removed, and it is
            // passed on as is.
            rootClickCallback(absoluteAdapterPosition)
        }

        private fun onActionClicked(view: View) {
            actionClickCallback(absoluteAdapterPosition)
        }
    }
}
