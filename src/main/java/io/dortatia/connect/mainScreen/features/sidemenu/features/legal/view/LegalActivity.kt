/*
 * Shows a legal menu screen with four rows, each of which forwards its click to an injected
 * LegalListener. The listener calls back into the activity through QuariRixViewCallbacks to open a
 * bundled file or a URL in WebViewScreenActivity, or to close the screen. The view binding is
 * inflated lazily on its first access in onCreate. The Dagger component, built from the
 * application component and a LegalModule holding this activity, fills legalPresenter.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.legal.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import cgc.citylink.R
import app.ui.binding.LegalBinding
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.webViewScreen.view.WebViewScreenActivity
import javax.inject.Inject
import legal.LegalComponent
import legal.LegalModule
import app.factory.pair.LegalListener
import quaririx.view.QuariRixViewCallbacks

class LegalActivity : BaseActivity(), QuariRixViewCallbacks {

    private val binding by lazy { LegalBinding.inflate(LayoutInflater.from(this)) }

    @Inject
    lateinit var legalPresenter: LegalListener

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, LegalActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Listeners can be attached before injection because each lambda reads legalPresenter only
        // when a row is clicked, and by then onCreate has finished.
        setupListeners()
        injectDependencies()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.legal)
    }

    private fun setupListeners() {
        setupToolbar()
        binding.termsOfUseLayout.setOnClickListener { legalPresenter.showTerms() }
        binding.dataProtectionDeclarationLayout.setOnClickListener { legalPresenter.showPrivacy() }
        binding.imprintLayout.setOnClickListener { legalPresenter.showImprint() }
        binding.sourcesLayout.setOnClickListener { legalPresenter.showSources() }
    }

    private fun injectDependencies() {
        LegalComponent.builder().appComponent(applicationComponent)
                .module(LegalModule(this))
                .build().inject(this)
    }

    override fun showRideMessage(messageId: Int, fileName: String) {
        // Opens the web view for a file name with a title resource, whereas showRideWarning opens
        // one for a URL.
        startActivity(WebViewScreenActivity.newFileIntent(this, messageId, fileName))
    }

    override fun clearRides() {
        this.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow lets the presenter decide how to close, and the item is still passed on to
        // the superclass.
        if (item.itemId == android.R.id.home) {
            legalPresenter.close()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showRideWarning(messageId: Int, url: String) {
        startActivity(WebViewScreenActivity.newIntent(this, messageId, url))
    }
}
