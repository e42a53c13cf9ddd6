/*
 * Hosts a NavHostFragment whose back stack the toolbar's up button walks through, closing the
 * activity once that stack is empty. onCreate sets the layout, injects through a lazily built
 * Dagger component, sets up the toolbar and only then looks up the NavHostFragment. The activity
 * itself is the AccountManagementView handed to the presenter.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view

import app.accountmanagement.di.AccountManagementComponent
import app.accountmanagement.di.AccountManagementPresenter
import accountmanagement.DaggerAccountManagementComponent
import app.accountmanagement.view.AccountManagementView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import auth.AuthModule
import cgc.citylink.R
import app.ui.binding.ActivityAccountBinding
import io.dortatia.connect.base.view.BaseActivity

class AccountManagementActivity : BaseActivity(), AccountManagementView {

    lateinit var navHostFragment: NavHostFragment

    private val binding by lazy { ActivityAccountBinding.inflate(LayoutInflater.from(this)) }

    /**
     * Built on first access, so the first inject call creates it; it wires applicationComponent
     * with a presenter and an AuthModule that both receive this activity.
     */
    val accountManagementComponent: AccountManagementComponent by lazy {
        DaggerAccountManagementComponent
            .builder()
            .appComponent(applicationComponent)
            .presenter(AccountManagementPresenter(this))
            .authModule(AuthModule(this))
            .build()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        injectDependencies()
        setupToolbar()
        // This lookup must follow setContentView, which inflates the container; if the id is
        // missing or holds another fragment type, the cast throws.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.accountManagementNavHostFragment) as NavHostFragment
    }

    private fun injectDependencies() {
        accountManagementComponent.inject(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    // Closes the screen once the navigation back stack has nothing left to pop.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!navHostFragment.navController.popBackStack()) {
            finish()
        }
        // Returns true for every menu item, not just the up arrow, so the item always counts as
        // handled.
        return true
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, AccountManagementActivity::class.java)
    }
}
