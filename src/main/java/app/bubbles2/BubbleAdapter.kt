/*
 * Shows a list of bubble models in a RecyclerView and turns taps on rows into a stream of bubble
 * types. setBubbleModels replaces the whole list and redraws every row. Each bind wires the row's
 * click to a shared subject. Callers read that subject through bubbleClicks and cannot emit into
 * it.
 */
package app.bubbles2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleModel
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleType
import io.dortatia.connect.utils.setTextWithTransition
import io.dortatia.connect.utils.stringToVisibility
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * BubbleAdapter is a class responsible for display bubbles content
 * This is a RecyclerView adapter.
 */
class BubbleAdapter : RecyclerView.Adapter<BubbleAdapter.BubbleViewHolder>() {

    val bubbleClicks: Observable<BubbleType> get() = bubbleClickSubject.hide()
    /**
     * Taps made before anyone subscribes are lost, because a PublishSubject replays nothing to
     * late subscribers.
     */
    private val bubbleClickSubject: PublishSubject<BubbleType> = PublishSubject.create()

    /**
     * Starts empty, so getItemCount returns zero until setBubbleModels is first called.
     */
    private var bubbleModels: List<BubbleModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BubbleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bubble, parent, false))

    override fun getItemCount(): Int {
        return bubbleModels.size
    }

    override fun onBindViewHolder(holder: BubbleViewHolder, position: Int) =
            holder.bind(bubbleModels[position])

    fun setBubbleModels(newBubbleModelList: List<BubbleModel>) {
        bubbleModels = newBubbleModelList
        // Rebinds every visible row, with no per-item animation, however small the change.
        notifyDataSetChanged()
    }

    /**
     * BubbleViewHolder is a class responsible for displaying bubble view
     * @param view View to display in a RecyclerView
     */
    inner class BubbleViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: BubbleModel) {

            // Holders are recycled, so this is cleared first. Without it, a row whose model has no
            // accessibility action would keep the delegate of an earlier item.
            view.accessibilityDelegate = null
            item.accessibilityAction?.let {
                view.accessibilityDelegate = object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.addAction(it)
                    }
                }
            }

            view.findViewById<TextView>(R.id.bubbleTextView).setTextWithTransition(item.text)
            view.findViewById<TextView>(R.id.bubbleTextView).contentDescription = item.contentDescription
            view.findViewById<ImageView>(R.id.bubbleIconImageView).setImageResource(item.iconResource)
            // The listener is set again on each bind, so a recycled row emits its current item's
            // type.
            view.setOnClickListener {
                bubbleClickSubject.onNext(item.type)
            }
            view.findViewById<TextView>(R.id.indicatorTextView).setVisibility(stringToVisibility(item.indicatorText))
            view.findViewById<TextView>(R.id.indicatorTextView).setText(item.indicatorText)
        }
    }
}
