/*
 * Lets the user enter a voucher code, sends it with wallet and customer values stored in the
 * "tapCustomer" preferences to VoucherViewModel for redemption, and reports the outcome in a
 * dialog. onCreate sets up the binding, view model, toolbar, stored values and result observer in
 * that order. Pressing apply blocks touches, builds a JSON payload and starts the request. The
 * observed result then goes through handleRedeemResult into showResultDialog, which lifts the
 * touch block again. A text watcher switches the button and field backgrounds as the code is
 * typed.
 */
package io.dortatia.connect.wallet.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import cgc.citylink.R
import com.google.gson.JsonObject
import app.network.ApiResponse
import app.network.data
import voucher.viewmodel.VoucherViewModel
import app.ui.binding.ActivityVoucherBinding
import io.dortatia.connect.voucher.model.VoucherModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class VoucherActivity : AppCompatActivity() {

  /**
   * These are filled only in loadSavedData. Reading any of them before that call throws
   * UninitializedPropertyAccessException.
   */
  lateinit var walletID: String
  lateinit var userID: String
  lateinit var userToken: String
  lateinit var currency: String
  lateinit var voucherViewModel: VoucherViewModel
  lateinit var binding: ActivityVoucherBinding  // view binding replaces findViewById with binding.viewName

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.statusBarColor = ContextCompat.getColor(this, R.color.primary)				// status bar in the primary color
    binding = ActivityVoucherBinding.inflate(layoutInflater) // inflates the layout through view binding
    setContentView(binding.root) // view binding
    voucherViewModel = ViewModelProvider(this)[VoucherViewModel::class.java]
    setupToolbar()
    // loadSavedData runs before the observer is attached, so the stored values are set before any
    // click can send a request.
    loadSavedData()
    observeRedeemResult()
  }

  private fun setupToolbar() {
    setSupportActionBar(binding.toolbar.toolbar) // the Toolbar inside the included toolbar layout
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    supportActionBar?.title = getString(R.string.redeem_voucher_code)
  }

  private fun loadSavedData() {
    val prefs = getSharedPreferences("tapCustomer", MODE_PRIVATE)
    // A missing key returns the "" default, so the !! here does not throw for an absent currency.
    currency = prefs.getString("currency", "")!!
    walletID = prefs.getString("walletId", "").toString()
    userToken = prefs.getString("authenticationToken", "").toString()
    userID = prefs.getString("user_id", "").toString()
    binding.voucherCodeEditText.addTextChangedListener(VoucherTextWatcher(binding))
    binding.applyButton.setOnClickListener {
      onApplyClicked(binding, this, prefs, it)
    }
  }

  /**
   * Empty input sends no request and only shows the error background. A non-empty code blocks
   * touches until showResultDialog clears the flag, so every result has to reach that method or
   * the screen stays locked.
   */
  private fun onApplyClicked(binding: ActivityVoucherBinding, activity: VoucherActivity, prefs: SharedPreferences, it: View) {
    if (binding.voucherCodeEditText.text.toString().isNotEmpty()) {
      // block touches while the request is running
      activity.window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
      )
      // The pattern with the UTC zone gives a text timestamp of year-month-day hour:minute:second
      // that does not depend on the device time zone.
      val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
      format.timeZone = TimeZone.getTimeZone("UTC")
      val now = Date()
      val params = JsonObject()
      // The code is trimmed for the request, but the dialogs later show the untrimmed field text.
      params.addProperty("voucherCode", binding.voucherCodeEditText.text.toString().trim())
      params.addProperty("customerResourceId", prefs.getString("customerResourceId", ""))
      params.addProperty("currentUtcDateTime", format.format(now))
      params.addProperty("userWalletId", activity.walletID)
      params.addProperty("createdBy", prefs.getString("createdBy", ""))
      println("VOUCHER JSON $params")
      activity.binding.progressBar.visibility = View.VISIBLE
      activity.voucherViewModel.redeemVoucher(
        activity,
        activity.resources,
        activity.userID,
        activity.userToken,
        params
      )
    } else {
      binding.voucherCodeEditText.setBackgroundResource(R.drawable.background_ediitext_error)
    }

  }

  private fun observeRedeemResult() {
    voucherViewModel.getVoucher().observe(this) {
      handleRedeemResult(it)
    }
  }

  /**
   * Success needs data that is a non-null VoucherModel, with a non-null redeemVoucher whose status
   * is true. Null data or a null redeemVoucher falls into the failure branch.
   */
  private fun handleRedeemResult(response: ApiResponse<*>) {
    println("ERROR: " + response.data)
    binding.progressBar.visibility = View.GONE
    val success =
      (response.data as VoucherModel?)?.let { voucherResponse ->
        voucherResponse.redeemVoucher?.let {
          it.status
        }
      } ?: false
    if (success) {
      val amount = (response.data as VoucherModel).redeemVoucher.amount.toDouble()
      // The amount arrives in minor units. For KWD it is divided by 1000 (2500 gives 2.5), and for
      // any other currency by 100 (2500 gives 25.0).
      val currencyFactor = if (currency == "KWD") 1000 else 100
      val formattedAmount = amount / currencyFactor
      val type = (response.data as VoucherModel).redeemVoucher.type
      showResultDialog(true, "", formattedAmount, type)
    } else {
      // The safe cast means a response without a VoucherModel still shows the failure dialog, with
      // an empty message and type.
      val redeem = (response.data as? VoucherModel)?.redeemVoucher
      val message = redeem?.message ?: ""
      val type = redeem?.type ?: ""
      showResultDialog(false, message, 0.0, type)
    }
  }

  private fun showResultDialog(isSuccess: Boolean, message: String, amount: Double, type: String) {
    // This undoes the touch block that onApplyClicked set before the request.
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.promo_dialog)
    dialog.setCancelable(false)
    val tvMessage = dialog.findViewById<TextView>(cgc.citylink.R.id.tvMessage)
    val tvOk = dialog.findViewById<TextView>(cgc.citylink.R.id.tvOk)
    if (isSuccess) {
      // The type is matched case-insensitively: "Promotion" or "PROMOTION" both show the credited
      // amount. Any other type shows only the activation text.
      val contains = type.contains("promotion",true)
      if (contains){
        tvMessage.text = HtmlCompat.fromHtml(
          "<b>Voucher code <font color='#EE0000'>" + binding.voucherCodeEditText.text.toString() + "</font></b>" + "<br/>" + "<b> redeemed successfully!</b>" + "<br/><br/>" + "<b>" + "$currency $amount" + "</b>" + " has been added to your" + "<br/>wallet.", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
      }else {
        tvMessage.text = HtmlCompat.fromHtml(
          "<b>Voucher code <font color='#EE0000'>" + binding.voucherCodeEditText.text.toString() + "</font></b>" + "<br/>" + "<b> activated successfully!</b>" + "<br/><br/>",
          HtmlCompat.FROM_HTML_MODE_LEGACY
        )
      }
    } else {
      tvMessage.text = HtmlCompat.fromHtml(
        "<b>Voucher code <font color='#EE0000'>" + binding.voucherCodeEditText.text.toString() + "</font></b>" + "<br/>" + "<b>" + message + "</b>" + "<br/><br/>" + "Please try valid voucher code." + "<br/>", HtmlCompat.FROM_HTML_MODE_LEGACY
      )
    }
    val activity = this
    tvOk.setOnClickListener{
      onDialogOkClicked(isSuccess, dialog, activity,it)
    }

    dialog.show()
    // The dialog window is changed after show(), giving it a transparent background and full
    // width.
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window!!.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  private fun onDialogOkClicked(
    isSuccess: Boolean,
    dialog: Dialog,
    activity: VoucherActivity,
    it: View
  ) {
    // After a success the Ok button closes the screen. After a failure it only dismisses the
    // dialog, so the user can edit the code and try again.
    if (isSuccess) {
      dialog.dismiss()
      activity.closeScreen()
    } else {
      dialog.dismiss()
    }
  }

  fun closeScreen() {
    finish()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }

      else -> {
        super.onOptionsItemSelected(item)
      }
    }
  }

  /**
   * finish runs after super.onBackPressed, which itself normally finishes the activity.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    finish()
  }

  class VoucherTextWatcher(private val binding: ActivityVoucherBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Non-empty text turns the button red and clears any error background on the field. Empty text
     * only greys the button, so an error background stays until the user types again.
     */
    override fun afterTextChanged(s: Editable?) {
      if (s!!.isNotEmpty()) {
        binding.applyButton.setBackgroundResource(R.drawable.background_button_red)
        binding.voucherCodeEditText.setBackgroundResource(R.drawable.background_ediitext)
      } else {
        binding.applyButton.setBackgroundResource(R.drawable.background_button_grey)
      }
    }
  }

  companion object {
    /**
     * Builds an explicit Intent for this screen. It carries no extras, because the screen reads
     * everything it needs from preferences.
     */
    fun createIntent(context: Context): Intent {
      return Intent(context, VoucherActivity::class.java)
    }
  }
}
