/*
 * A screen with a single button that asks the injected listener to open an email app. The
 * dependency graph is built in onAttach, so the listener is ready before onViewCreated wires the
 * button. The listener hands back an Intent through startEmailIntent, and this screen launches it.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.selleLix.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cgc.citylink.R
import selleLix.SelleLixComponent
import selleLix.SelleLixModule
import app.editemail2.EditEmailListener as EditEmailLinkSentListener
import io.dortatia.connect.base.view.BaseBindingFragment
import app.ui.binding.SelleLixBinding as FragmentSelleLixBinding
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.createComponent
import io.dortatia.connect.utils.setAccessibilityActionRes
import javax.inject.Inject

class SelleLixFragment : BaseBindingFragment<FragmentSelleLixBinding>(), SelleLixView {
    @Inject
    lateinit var selleLixPresenter: EditEmailLinkSentListener

    override val titleResId = R.string.edit_email_toolbar_title

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSelleLixBinding = FragmentSelleLixBinding::inflate

    private fun setupComponent() {
        SelleLixComponent.builder()
            .appComponent(createComponent())
            .module(SelleLixModule(this))
            .build()
            .inject(this)
    }

    private fun setupView() {
        with(binding) {
            // A click only goes to the listener. The Intent comes back later through
            // startEmailIntent.
            selleLixButton.setOnClickListener { selleLixPresenter.openEmailApp() }
            // Gives accessibility services a readable name for the button's click action.
            selleLixButton.setAccessibilityActionRes(R.string.open_email_app_action)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setupComponent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * The back press runs first, then startActivity. The fragment must still be attached at that
     * point, or startActivity throws.
     */
    override fun startEmailIntent(intent: Intent) {
        // Leave this screen before handing over to the mail app
        activity?.onBackPressed()
        startActivity(intent)
    }
}
