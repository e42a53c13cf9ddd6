/*
 * Shows a permissions screen with one analytics switch, kept in step with an injected
 * PermissionsActions presenter. onCreate injects first, then inflates the layout and sets up the
 * toolbar. It then asks the presenter to push the current state, and only after that attaches the
 * switch listener. The presenter writes the switch through showAnalyticsEnabled, receives user
 * toggles through onPermissionToggled and closes the screen through onDismiss.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.permissions.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import cgc.citylink.R
import app.ui.binding.PermissionsBinding
import io.dortatia.connect.base.view.BaseActivity
import javax.inject.Inject
import app.di.permissions.PermissionsComponent
import app.di.permissions.PermissionsModule
import app.permissions.PermissionsActions
import app.common.callbacks.ProgressCallbacks

class PermissionsActivity : BaseActivity(), ProgressCallbacks {

    private val binding by lazy { PermissionsBinding.inflate(LayoutInflater.from(this)) }

    @Inject
    lateinit var permissionsPresenter: PermissionsActions

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, PermissionsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because updatePermissionsView below reads the lateinit
        // presenter, which would throw if it were unset.
        injectDependencies()
        setContentView(binding.root)

        setupToolbar()

        // This runs before setupListeners, so a value pushed into the switch here through
        // showAnalyticsEnabled does not fire onPermissionToggled.
        permissionsPresenter.updatePermissionsView()

        setupListeners()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.permissions)
    }

    private fun setupListeners() {
        // Also fires on programmatic changes that alter the state, including those from showAnalyticsEnabled
        // once attached.
        binding.analyticsSwitch.setOnCheckedChangeListener { _, isChecked ->
            permissionsPresenter.onPermissionToggled(isChecked)
        }
    }

    private fun injectDependencies() {
        PermissionsComponent.builder()
                .setParentComponent(applicationComponent)
                .setModule(PermissionsModule(this))
                .build()
                .inject(this)
    }

    override fun onDismiss() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up arrow goes to the presenter, which can end the screen through onDismiss, and
            // the item still reaches the superclass.
            permissionsPresenter.dismissPermissions()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showAnalyticsEnabled(enabled: Boolean) {
        binding.analyticsSwitch.isChecked = enabled
    }
}
