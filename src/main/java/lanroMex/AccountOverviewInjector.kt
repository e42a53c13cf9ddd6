/*
 * Declares the member-injection entry point for an AccountOverviewFragment.
 */
package lanroMex

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view.AccountOverviewFragment

interface AccountOverviewInjector {
    fun inject(view: AccountOverviewFragment)
}
