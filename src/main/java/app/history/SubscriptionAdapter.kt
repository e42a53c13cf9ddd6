/*
 * Binds subscription plans into RecyclerView rows, showing the name, validity, price and an
 * optional discount with its savings percentage. Tapping the info icon opens the plan's web link.
 * Tapping subscribe shows a toast if the plan's resourceId equals the active subscription id.
 * Otherwise it builds a JSON payment request from the plan, the currency and stored customer
 * values, then opens the payment list screen with it. updateSubscriptions replaces the list,
 * currency, active id and active state together and rebinds every row.
 */
package app.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubscriptionAdapterItemBinding
import cgc.citylink.R
import com.google.gson.JsonObject
import io.dortatia.connect.payments.braintree.paymentListScreen.view.PaymentListScreenActivity
import io.dortatia.connect.subscription.model.SubscriptionResponseList
import io.dortatia.connect.userAccount.webViewAuth.view.WebViewAuthActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The fields are vars so that updateSubscriptions can swap them. mActiveSubscriptionId is compared
 * with each row's resourceId when subscribe is tapped.
 */
class SubscriptionAdapter(
    private var mContext: Context,
    private var mCurrency : String,
    private var mList: List<SubscriptionResponseList>,
    private var mActiveSubscriptionId : String,
    private var activeState : Boolean


    ): RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder>() {

    inner class SubscriptionViewHolder(val binding: SubscriptionAdapterItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {

        val viewHolder = holder.binding


        viewHolder.subscriptionText.text = mList[position].name

        val validity = mList[position].validationInDays



        /**
         * Validity is compared as a string, so only exactly "1" reads "1 Day". "0", an empty
         * string or "01" all take the plural "Days".
         */
        if (validity.equals("1")) {

            viewHolder.validityText.text = "$validity Day"

        }else{

            viewHolder.validityText.text = "$validity Days"
        }



        print("ACTIVE: $activeState")

        /**
         * The button is enabled and tinted only when activeState is true. When it is false, this
         * bind sets neither, so the row keeps whatever state its layout or an earlier bind gave
         * it.
         */
        if(activeState){

            viewHolder.btnSubscriptionPlan.isEnabled = true
            viewHolder.btnSubscriptionPlan.background.setTint(ContextCompat.getColor(mContext, R.color.detail_grey_light))
        }



        /**
         * A discount counts as present when discountedCost is non-empty and not the exact string
         * "0", so "0.0" still shows a discount. onSubscribeClicked applies the same test to choose
         * the charged amount.
         */
        if (mList[position].discountedCost.isNotEmpty() && mList[position].discountedCost != "0") {

            viewHolder.discountPriceText.visibility =View.VISIBLE
            viewHolder.discountPercentText.visibility =View.VISIBLE

            // This is floating-point division, rounded by Math.round. For example, cost 150 with
            // discount 100 gives 33.3, shown as 33. Non-numeric strings throw
            // NumberFormatException, and a cost of "0" gives no finite percentage.
            val savePercent = ((mList[position].cost.toDouble() - mList[position].discountedCost.toDouble()) * 100) / mList[position].cost.toDouble()

            viewHolder.discountPercentText.text = "Save "+ Math.round(savePercent.toDouble())+"%"


            viewHolder.discountPriceText.text = "$mCurrency "+mList[position].discountedCost
            viewHolder.priceText.text = "$mCurrency "+mList[position].cost
            viewHolder.priceText.setTextColor(Color.parseColor("#888888"))
            viewHolder.priceText.setTypeface(null, Typeface.NORMAL)

            // The OR adds the strike-through flag and keeps any other paint flags. The else branch
            // clears only that flag with AND NOT. Each branch sets the colour, typeface and flags
            // itself because a reused row may carry the other branch's styling.
            viewHolder.priceText.setPaintFlags(viewHolder.priceText.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

        }else{


            viewHolder.discountPriceText.visibility =View.GONE
            viewHolder.discountPercentText.visibility =View.GONE

            viewHolder.priceText.text = "$mCurrency "+mList[position].cost
            viewHolder.priceText.setTypeface(null,Typeface.BOLD);
            viewHolder.priceText.setPaintFlags(viewHolder.priceText.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())


            viewHolder.priceText.setTextColor(Color.parseColor("#000000"))
        }


        /**
         * The listeners are set again on every bind and capture this bind's position.
         * updateSubscriptions forces a full rebind, so the captured positions follow the new list.
         */
        viewHolder.ivInfo.setOnClickListener {

            openWebLink(position, it)
        }

        viewHolder.btnSubscriptionPlan.setOnClickListener {

            onSubscribeClicked(position, it)
        }

    }

    /**
     * Opens the web view screen with the plan's webLink passed in the "url" extra.
     */
    private fun openWebLink(position :Int,view: View?){

        mContext.startActivity(Intent(mContext, WebViewAuthActivity::class.java).putExtra("url",mList[position].webLink))
    }
    /**
     * Either warns that the plan is already active or starts checkout. The checkout payload has
     * subscriptionId, subscriptionName, price {amount, currency}, timeZone and a
     * redeemVoucherRequest with the voucher code, the customer and wallet ids, createdBy and the
     * current UTC time.
     */
    private fun onSubscribeClicked(position :Int,view: View?){

        val ids = "IDS: "+mActiveSubscriptionId
        println(ids)

        val idss = "IDS: $"+mList[position].resourceId
        println(idss)

        //Check for Already Subscribed
        var isAlreadySubscribed = mActiveSubscriptionId == mList[position].resourceId

        // This is plain string equality, so an empty active id matches only a plan whose
        // resourceId is also empty.
        if(isAlreadySubscribed){

            Toast.makeText(mContext, "You are already Subscribed", Toast.LENGTH_LONG).show()

        }else{

            // Customer values come from the private "tapCustomer" preferences. A missing key
            // becomes an empty string in the payload.
            val pref: SharedPreferences = mContext.getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)

            //JSON data object
            val postObject = JsonObject()
            val postObject1 = JsonObject()
            val redeemVoucherRequest = JsonObject()

            //Get Current Time
            @SuppressLint("SimpleDateFormat") val dateFormat: DateFormat = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss"
            )
            // Setting UTC makes currentUtcDateTime independent of the device zone. The pattern
            // gives a 24-hour "yyyy-MM-dd HH:mm:ss" string.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = Date()


            // The amount uses the same discount test as the display, so the charged amount is the
            // price shown. For example, cost "150" with discountedCost "100" sends "100", and with
            // discountedCost "0" it sends "150".
            if(mList[position].discountedCost.isEmpty() || mList[position].discountedCost == "0"){

                postObject1.addProperty("amount",mList[position].cost)
            }
            else{

                postObject1.addProperty("amount",mList[position].discountedCost)
            }

            postObject1.addProperty("currency",mCurrency)

            redeemVoucherRequest.addProperty("voucherCode", mList[position].customCode)
            redeemVoucherRequest.addProperty("customerResourceId", pref.getString("customerResourceId",""))
            redeemVoucherRequest.addProperty("currentUtcDateTime", dateFormat.format(date))
            redeemVoucherRequest.addProperty("userWalletId", pref.getString("walletId",""))
            redeemVoucherRequest.addProperty("createdBy", pref.getString("createdBy",""))


            //JSON data object
            postObject.addProperty("subscriptionId",mList[position].resourceId)
            postObject.addProperty("subscriptionName",mList[position].name)
            postObject.add("price",postObject1.asJsonObject)
            // The zone is sent as a fixed name whatever the device's own zone, alongside the UTC
            // timestamp.
            postObject.addProperty("timeZone","Asia/Dubai")
            postObject.add("redeemVoucherRequest",redeemVoucherRequest.asJsonObject)


            val jsonData = "JSON DATA: $postObject"

            print(jsonData)

            // The payment screen receives the whole payload as a string under "json", the plan id
            // again under "subscriptionId", and "comingFrom" set to "Subscription".
            val bundle = Bundle()
            bundle.putString("json", postObject.toString())
            bundle.putString("subscriptionId", mList[position].resourceId)

            mContext.startActivity(Intent(mContext, PaymentListScreenActivity::class.java).putExtra("comingFrom", "Subscription").putExtras(bundle))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = SubscriptionAdapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubscriptionViewHolder(binding)
    }

    /**
     * The list reference is stored as passed. notifyDataSetChanged then rebinds all rows with the
     * new currency, active id and state.
     */
    fun updateSubscriptions(subscriptionList: List<SubscriptionResponseList>,currency: String,activeSubscriptionId: String,
                            activeState: Boolean) {


        this.mList = subscriptionList
        this.mCurrency = currency
        this.mActiveSubscriptionId = activeSubscriptionId
        this.activeState = activeState

        //View Update
        notifyDataSetChanged()
    }



    override fun getItemCount(): Int{
        return mList.size
    }

}
