/*
 * Switches the primary button between a red "PROCEED TO ADD MONEY" state and a grey "PROCEED"
 * state as the amount field gains or loses text, reacting only after each edit.
 */
package io.dortatia.connect.wallet.view

import android.text.Editable
import android.text.TextWatcher

import cgc.citylink.R

import app.ui.binding.WalletBinding

class AmountTextWatcher(
    private val binding: WalletBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val length: Int = s!!.length
        // Only the non-empty branch sets the rootLayout background, so emptying the field keeps
        // whatever background it last had.
        if (s != null && length > 0) {
            binding.primaryButton.setBackgroundResource(R.drawable.background_button_red)
            binding.primaryButton.setText("PROCEED TO ADD MONEY")
            binding.rootLayout.setBackgroundResource(R.drawable.background_ediitext)
        } else {
            binding.primaryButton.setText("PROCEED")
            binding.primaryButton.setBackgroundResource(R.drawable.background_button_grey)
        }
    }
}
