/*
 * Shows redemption records as RecyclerView rows. Each row gets both date strings parsed and
 * reformatted, the redeemed amount divided by 1000, and labels with bold black HTML segments.
 * updateData swaps in a new list and sets mCurrency, then triggers a full rebind. mCurrency is
 * lateinit, so updateData must run before any row is bound, or onBindViewHolder throws on first
 * access.
 */
package voucher.ui

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VoucherRedemptionItemBinding
import io.dortatia.connect.voucher.model.RedemptionHistory
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class RedemptionHistoryAdapter(
        private var context: Context,
        private var histories: List<RedemptionHistory>
): RecyclerView.Adapter<RedemptionHistoryAdapter.RedemptionViewHolder>() {
    /**
     * Returns raw HTML markup rather than a Spanned, so callers embed it in a larger string and
     * parse the whole with Html.fromHtml.
     */
    fun bold(value: String): String = "<b><font color='#000'>$value</font></b>"
    fun toBoldSpanned(value: String): Spanned = Html.fromHtml("<b><font color='#000'>$value</font></b>", Html.FROM_HTML_MODE_LEGACY)
    /**
     * Set only by updateData; picks the amount format and is shown as the currency label.
     */
    lateinit var mCurrency: String
    inner class RedemptionViewHolder(val binding:VoucherRedemptionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedemptionViewHolder {
        val binding = VoucherRedemptionItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return RedemptionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return histories.size
    }
    override fun onBindViewHolder(holder: RedemptionViewHolder, position: Int) {
        val redemption = histories[position]
        val binding = holder.binding

        binding.apply {
            discountTextView.text = redemption.compaignName
            discountDescriptionTextView.text = redemption.compaignDescription


            val expiryDateString = redemption.expiryDate
            val redeemptionDateString = redemption.redeemedDate

            // Parse the date string into a Date object
            val expiryDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expiryDateString)
            // The redeemed date expects fractional seconds and a zone offset, while the expiry
            // date above is space-separated with no offset and uses the default locale.
            val redeemptionDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US).parse(redeemptionDateString)
            // Convert the Date object to the desired format
            val formattedExpiryDate = SimpleDateFormat("dd MMM yyyy").format(expiryDate)
            // Uses a 12-hour clock with an AM/PM marker, spelled in US English.
            val formattedRdemptionDate = SimpleDateFormat("MMM dd, yyyy - hh:mm a", Locale.US).format(redeemptionDate)

            // Both branches divide by 1000 first, so amountRedeemed 2500 becomes "2.500" for KWD
            // and "2.50" for any other currency.
            val kwdFormatter = DecimalFormat("0.000")
            val dollarFormatter = DecimalFormat("0.00")
            // Format the amount saved, with three decimals for KWD
            val formattedAmountSaved = when (mCurrency) {
                "KWD" -> kwdFormatter.format(redemption.amountRedeemed.toDouble() / 1000)
                else -> dollarFormatter.format(redemption.amountRedeemed.toDouble() / 1000)
            }

            discountCodeTextView.text = "Code: ${toBoldSpanned(redemption.customCode)}"
            // Currency and amount are bolded separately and joined by a space, giving e.g. "KWD
            // 2.500".
            amountSavedTextView.text = Html.fromHtml("Amount Saved: ${bold(mCurrency)} ${bold(formattedAmountSaved)}", Html.FROM_HTML_MODE_LEGACY)
            discountExpiryTextView.text = Html.fromHtml("Expiry: ${bold(formattedExpiryDate)}", Html.FROM_HTML_MODE_LEGACY)
            dateTimeTextView.text = Html.fromHtml("Date/Time: ${bold(formattedRdemptionDate)}", Html.FROM_HTML_MODE_LEGACY)
        }
    }
    fun updateData(redemptionHistoryList: List<RedemptionHistory>, currency: String) {
        // The list is replaced by reference, and getItemCount reads its size from now on.
        histories = redemptionHistoryList
        mCurrency = currency
        // A full rebind is needed because the currency change affects every row's amount, not just
        // added or removed items.
        notifyDataSetChanged() // Notify the adapter that the data set has changed
    }
}
