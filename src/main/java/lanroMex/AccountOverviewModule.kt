/*
 * Dagger module that hands out AccountOverviewPresenter as AccountOverviewContract and the
 * AccountOverviewView given at construction; Dagger supplies the presenter argument from the
 * graph.
 */
package lanroMex

import dagger.Module
import dagger.Provides
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view.AccountOverviewView
import ui.accountoverview.AccountOverviewContract
import ui.accountoverview.AccountOverviewPresenter

@Module
class AccountOverviewModule(private val accountOverviewView: AccountOverviewView) {

    @Provides
    fun providePresenter(accountOverviewPresenter: AccountOverviewPresenter): AccountOverviewContract {
        return accountOverviewPresenter
    }

    @Provides
    fun getView(): AccountOverviewView = accountOverviewView
}
