/*
 * Renders wallet transactions as rows with a signed, currency-scaled amount, a counterpart label
 * with an icon, and a reformatted timestamp. Every bind reads the list and currency held here.
 * setTransactions replaces only the list, while updateTransactions replaces both, and each then
 * redraws every row.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cgc.citylink.R

import app.ui.binding.TransactionHistoryItemBinding

import io.dortatia.connect.utils.isNotNullOrEmpty
import io.dortatia.connect.wallet.model.Transactions

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat

class TransactionAdapter (
    private var context: Context,
    private var transactionList: List<Transactions>,
    private var currency: String):
RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>(){

    fun setTransactions(transactionList: List<Transactions>) {
        this.transactionList = transactionList
        notifyDataSetChanged()
    }

    inner class TransactionViewHolder (val binding: TransactionHistoryItemBinding):
    RecyclerView.ViewHolder(binding.root)
    {

    }


    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = transactionList[position]
        // DecimalFormat and SimpleDateFormat use the device's default locale, so the decimal
        // separator and month abbreviation follow it.
        val nf: NumberFormat = DecimalFormat("0.000")
        val nfNormal = DecimalFormat("0.00")
        val pstFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        val  simpleDateFormat = SimpleDateFormat("dd-MMM-yyyy | HH:mm")
        var amount = ""
        // KWD amounts are divided by 1000 and shown with three decimals; any other currency is
        // divided by 100 and shown with two. For example, 12500 becomes 12.500 in KWD and 125.00
        // otherwise.
        if (currency == "KWD") {
            amount = nf.format(transaction.amount.toDouble()/1000)
        } else {
            amount = nfNormal.format(transaction.amount.toDouble()/100)
        }
        var s_amount = transaction.amount
        println("AMOUNT: $s_amount")
        var paidTo = transaction.remarks
        // Only type "DR" gets a minus sign; every other type, including an unrecognised one, is
        // shown with a plus.
        if (transaction.transactionType == "DR") {

            holder.binding.amountTextView.text = "-${currency}" + " ${amount}"
        } else {
            holder.binding.amountTextView.text = "+${currency}" + " ${amount}"
        }
        // When isNotNullOrEmpty holds for remarks, they take priority over the type. Otherwise a
        // DR row reads "Paid to Shuttle" with the launcher icon, and anything else reads "Wallet
        // Top-up".
        if (transaction.remarks.isNotNullOrEmpty()) {
            holder.binding.toTextView.text = paidTo
            holder.binding.iconImageView.setImageResource(R.drawable.icon_wallet)
        } else if (transaction.transactionType == "DR") {
            holder.binding.toTextView.text = "Paid to Shuttle"
            holder.binding.iconImageView.setImageResource(R.mipmap.ic_launcher)
        } else {
            holder.binding.toTextView.text = "Wallet Top-up"
            holder.binding.iconImageView.setImageResource(R.drawable.icon_wallet)
        }
        // parse throws ParseException if createdAt doesn't match the pattern above. The parsed
        // instant is shown in the device's default time zone.
        val date = pstFormat.parse(transaction.createdAt)
        val formattedDateTime = simpleDateFormat.format(date)

        holder.binding.dateTimeTextView.text = formattedDateTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding = TransactionHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return  TransactionViewHolder(binding)
    }

    fun updateTransactions(transactionList: List<Transactions>, currency: String) {
        this.transactionList = transactionList
        this.currency = currency
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = transactionList.size


}
