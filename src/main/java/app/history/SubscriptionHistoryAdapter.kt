/*
 * Binds subscription history records to RecyclerView rows, showing plan name, validity, expiry,
 * price and redemption time. Server timestamps are parsed as UTC and shown in the device's default
 * time zone, with that zone's ID appended. The list and currency are mutable fields that
 * updateData replaces together before every row is redrawn.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubscriptionHistoryItemBinding
import io.dortatia.connect.subscription.model.SubscriptionHistory
import java.text.SimpleDateFormat
import java.util.TimeZone

class SubscriptionHistoryAdapter(private var context: Context, private var currency: String, private var subscriptionList: List<SubscriptionHistory>) :
    RecyclerView.Adapter<SubscriptionHistoryAdapter.HistoryViewHolder>() {

    inner class HistoryViewHolder(val binding: SubscriptionHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val binding = holder.binding

        binding.tvPlan.text = subscriptionList[position].name
        /**
         * The singular "Day" is used only when validationInDays equals the string "1"; any other
         * value gets "Days".
         */
        binding.tvValidity.text = subscriptionList[position].validationInDays.let { daysValidity ->
            "$daysValidity${if (daysValidity.equals("1")) " Day" else " Days"}"
        }

        if (subscriptionList[position].redemptionExpiryDate.isNullOrBlank()) {
            // Without an expiry date every field shows N/A
            binding.tvExpires.text = " N/A"
            binding.tvPrice.text = " N/A"
            binding.tvRedeem.text = " N/A"
        } else {
            // The server pattern has no zone field, so the UTC zone set on the next line decides
            // which instant the text means.
            val serverDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            serverDateTimeFormat.timeZone = TimeZone.getTimeZone("UTC")
            val tempExpiryDate = serverDateTimeFormat.parse(subscriptionList[position].redemptionExpiryDate)
            // Both timestamps must match the server pattern, or parse throws ParseException and
            // binding of this row fails.
            val tempPurchaseDate = serverDateTimeFormat.parse(subscriptionList[position].redeemedAt)

            val timezone = TimeZone.getDefault()
            // Formats as day/month/year with a 12-hour clock and an AM/PM marker.
            val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy - hh:mm aa")
            dateTimeFormat.timeZone = timezone
            val formattedExpiryDate = dateTimeFormat.format(tempExpiryDate)
            val formattedPurchaseDate = dateTimeFormat.format(tempPurchaseDate)

            binding.tvExpires.text = " ${formattedExpiryDate} (${timezone.id})"
            // The price is shown only for records that have an expiry date, prefixed with the
            // currency last passed to the adapter.
            binding.tvPrice.text = "$currency ${subscriptionList[position].amountPaid}"
            binding.tvRedeem.text = " ${formattedPurchaseDate} (${timezone.id})"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SubscriptionHistoryItemBinding.inflate(inflater, parent, false)
        return HistoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return subscriptionList.size
    }

    fun updateData(subscriptionList: List<SubscriptionHistory>, currency: String) {
        this.subscriptionList = subscriptionList
        this.currency = currency
        // Every row is redrawn because the new list may differ in any position and no item-level
        // diff is computed.
        notifyDataSetChanged()
    }
}
