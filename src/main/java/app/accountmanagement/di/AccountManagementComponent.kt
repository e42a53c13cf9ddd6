/*
 * Declares a dependency component that exposes shared objects as read-only properties: error
 * mapping, user account access, resources, session, dialogs, persistence, phone number parsing,
 * rides, intents, country detection, analytics events and a clock. It can also inject them into
 * the account management activity through inject. The property names do not always match their
 * types, so go by the declared type.
 */
package app.accountmanagement.di

import android.content.res.Resources
import account.network.UserAccountInteractor
import app.analytics.AnalyticsEvents
import app.booking.RideRepository
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.di2.CountryDetector
import app.di2.PhoneNumberParser
import persistence.Persister
import app.support.IntentFactory
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.AccountManagementActivity
import login.UserSession
import timepicker.Clock

interface AccountManagementComponent {

    val errorMapper: ErrorMapper

    val accountRepository: BackendConfigurationInteractor

    val userAccountInteractor: UserAccountInteractor

    val resources: Resources

    val userAccountPersisterHelper: UserSession

    val dialogHelper: DialogPresenter

    val paymentRouter: Persister

    val paymentRepository: PhoneNumberParser

    val accountNavigator: RideRepository

    val paymentMethodsProvider: IntentFactory

    val paymentTracker: CountryDetector

    val accountDataSource: AnalyticsEvents

    val accountTracker: Clock

    /**
     * Supplies this component's dependencies to the given activity's injectable members.
     */
    fun inject(activity: AccountManagementActivity)
}
