/*
 * onCreate builds the Dagger component that fills the presenter, then wires the activate button. A
 * blank code is refused on the spot with the invalid_code text, and any other code goes to
 * applyPromoCode. The presenter answers through the MessageView calls. These disable the button
 * while the code is checked, then show either the success text or an error on the input, never
 * both, because each one hides the other.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.promoCode.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.promocode.PromoCodeView
import app.promocode.di.PromoCodeComponent
import app.promocode.di.PromoCodeModule
import app.ui.binding.ActivatePromoCodeBinding
import auth.AuthModule
import cgc.citylink.R
import io.dortatia.connect.base.view.BaseActivity
import telleZo.MessageView
import javax.inject.Inject

/**
 * Enter a promo code and activate it; the reward it brought, or why it was refused, shows below.
 */
class PromoCodeActivity : BaseActivity(), MessageView {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PromoCodeActivity::class.java)
    }

    @Inject
    lateinit var presenter: PromoCodeView

    private val binding: ActivatePromoCodeBinding by lazy(LazyThreadSafetyMode.NONE) { ActivatePromoCodeBinding.inflate(layoutInflater) }
    /**
     * Stays null until the first showSuccess inflates the stub; a ViewStub can be inflated only
     * once, so the inflated view is kept here and reused.
     */
    private var successText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        PromoCodeComponent.builder()
            .module(PromoCodeModule(this))
            .setPromoCodeSource(AuthModule(this))
            .setPromoCodeParent(applicationComponent)
            .build().inject(this)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.promo_code)
        // Set before any inflate call, so the first showSuccess inflates promo_code_success; the
        // root of that layout must be a TextView, or the cast in showSuccess throws.
        binding.stubSuccessLayout.layoutResource = R.layout.promo_code_success
        binding.btnActivate.setOnClickListener {
            // Trimming means input made only of spaces counts as empty, and " ABC " is sent as
            // "ABC".
            val code = binding.promoCodeEditText.text.toString().trim()
            if (code.isEmpty()) {
                showError(getString(R.string.invalid_code))
            } else {
                presenter.applyPromoCode(code)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled, so super is not asked; the presenter is told
        // before the screen closes.
        if (item.itemId == android.R.id.home) {
            presenter.onPromoCodeDismissed()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Shown while the code is being checked. */
    override fun showLoading() {
        // Disabling the button blocks repeat submissions until hideLoading enables it again.
        binding.btnActivate.isEnabled = false
    }

    override fun hideLoading() {
        binding.btnActivate.isEnabled = true
    }

    /** The code was activated: [message] tells what it brought. */
    override fun showSuccess(message: String) {
        val text = successText ?: (binding.stubSuccessLayout.inflate() as TextView).also { successText = it }
        text.text = message
        text.visibility = View.VISIBLE
        binding.promoCodeTextInputLayout.error = null
    }

    /** Clears the outcome of an earlier attempt. */
    override fun showEmpty() {
        // The safe call skips the hide when the stub was never inflated.
        successText?.visibility = View.GONE
        binding.promoCodeTextInputLayout.error = null
    }

    /** The code was refused: [message] says why. */
    override fun showError(message: String) {
        successText?.visibility = View.GONE
        binding.promoCodeTextInputLayout.error = message
    }
}
