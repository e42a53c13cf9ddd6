/*
 * Shows a list of JSON price entries as tappable rows, each labelled with the currency and the
 * entry's amount. The caller supplies the data and a click listener. updateItems swaps context,
 * currency and list together and redraws. Each bound row hands its displayed label back through
 * OnPriceClickListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cgc.citylink.R

import org.json.JSONObject

class PriceAdapter(
    private var mContext: Context,
    private var mCurrency: String,
    private var arrayList: ArrayList<JSONObject>,
    private var listner: OnPriceClickListener
) : RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.price_recycle_adapter_item, parent, false)
        return PriceViewHolder(view)
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        // optString gives an empty string when "amount" is absent. So with currency KWD,
        // {"amount":"5"} reads "KWD 5" and an entry without the key reads "KWD ".
        holder.valueView.text = "$mCurrency ${arrayList[position].optString("amount")}"
        // Binding runs again on each recycle and replaces the row's click listener, so a tap
        // reports the label currently shown, currency prefix included.
        holder.bindClick(mContext, holder.valueView.text.toString(), listner)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    fun updateItems(context: Context, currency: String, mArrayList: ArrayList<JSONObject>) {
        this.mContext = context
        this.mCurrency = currency
        this.arrayList = mArrayList
        notifyDataSetChanged()
    }

    interface OnPriceClickListener {
        fun onValueClicked(value: String)
    }

    class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val valueView: TextView = itemView.findViewById(R.id.tvValue)

        fun bindClick(mContext: Context, value: String, listner: OnPriceClickListener) {
            // The bounce animation is played on the tapped row before the listener is called.
            val myAnim = AnimationUtils.loadAnimation(mContext, R.anim.bounce)

            itemView.setOnClickListener {
                itemView.startAnimation(myAnim)
                listner.onValueClicked(value)
            }
        }
    }
}
