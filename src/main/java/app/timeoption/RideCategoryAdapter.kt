/*
 * Shows a list of ride categories, each as a titled row holding its own nested list of routes.
 * onCreateViewHolder inflates a category row, and onBindViewHolder passes the item at that
 * position to CategoryViewHolder.bind. bind sets the title, builds a fresh RouteAdapter for the
 * inner list and submits the category's rides to it. A click on any inner route is cast to
 * NormalRouteModel and forwarded to this adapter's onRouteClick, so callers set one handler here
 * rather than one on each inner adapter.
 */
package app.timeoption

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiTimeOptionCategoryBinding
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RideCategoryModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel

class RideCategoryAdapter :
    ListAdapter<RideCategoryModel, RideCategoryAdapter.CategoryViewHolder>(CategoryDiffCallback()) {

    /**
     * Defaults to a no-op, so clicks are ignored until a handler is set. Inner rows read this
     * property when clicked, so replacing it later also affects rows that are already bound.
     */
    var onRouteClick: (RouteModel) -> Unit = {}


    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        val model = getItem(position)
        holder.bind(model)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {

        val binding: MultiTimeOptionCategoryBinding =
            MultiTimeOptionCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(private val binding: MultiTimeOptionCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RideCategoryModel) {

            binding.typeTitleTextView.text = item.categoryName
            // A new inner adapter is created on every bind, so the inner selection goes back to
            // its default of position 0 each time a row is rebound.
            val adapter = RouteAdapter()

            binding.multiTimeOptionRecyclerView.adapter = adapter
            val decoration =
                DividerItemDecoration(binding.multiTimeOptionRecyclerView.context, DividerItemDecoration.VERTICAL)

            // Rows are recycled, so without this check each rebind would add another divider to
            // the same RecyclerView.
            if (binding.multiTimeOptionRecyclerView.itemDecorationCount == 0) {
                binding.multiTimeOptionRecyclerView.addItemDecoration(decoration)
            }
            adapter.submitList(item.rides)

            adapter.onRouteClick = { selectedRoute, _ ->
                onRouteClick.invoke(selectedRoute as NormalRouteModel)
            }
        }


    }

    class CategoryDiffCallback : DiffUtil.ItemCallback<RideCategoryModel>() {
        override fun areItemsTheSame(
            oldItem: RideCategoryModel,
            newItem: RideCategoryModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: RideCategoryModel,
            newItem: RideCategoryModel
        ): Boolean {
            return oldItem == newItem
        }

    }
}
