/*
 * Builds payment-related objects, each provider returning a new instance on every call. The
 * activity passed to the constructor is held for the module's lifetime and handed to the three
 * objects that need it: BraintreePaymentHelper, StripeSetupClient and PaymentSdkInitializer. The
 * other providers build from their arguments alone or take none. The providers never call one
 * another, so any sharing between the objects they return is up to the caller.
 */
package app.payments.di

import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import app.analytics3.AnalyticsTracker
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogPresenter
import app.payment.PaymentSdkInitializer
import braintree.BraintreeErrorMapper
import braintree.BraintreePaymentHelper
import braintree.CardTypeIcons
import braintree.StripeSetupClient
import config.AppConfiguration
import io.dortatia.connect.data.payments.BasePaymentMapper
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel
import login.UserSession
import payments.PaymentMethodMapper

/**
 * Held for the module's whole lifetime, so the module must not outlive the activity it was created
 * with.
 */
class PaymentModule(private val activity: AppCompatActivity) {

    fun providePaymentsPresenter(userAccountPersisterHelper: UserSession, firebaseAnalyticsWrapper: AnalyticsTracker, dialogHelper: DialogPresenter, resources: Resources): BraintreePaymentHelper {
        return BraintreePaymentHelper(activity, userAccountPersisterHelper, firebaseAnalyticsWrapper, dialogHelper, resources)
    }

    fun provideAddCardPresenter(appConfiguration: AppConfiguration): StripeSetupClient {
        return StripeSetupClient(activity, appConfiguration)
    }

    /**
     * Callers receive only the BasePaymentMapper type for item model lists, not the concrete
     * PaymentMethodMapper. The icon mapper is taken as an argument, so it is whichever instance
     * the caller supplies.
     */
    fun providePaymentMethodMapper(backendConfigurationInteractor: BackendConfigurationInteractor, resources: Resources, cardTypeToIconMapper: CardTypeIcons): BasePaymentMapper<List<PaymentMethodItemModel>> {
        return PaymentMethodMapper(backendConfigurationInteractor, resources, cardTypeToIconMapper)
    }

    fun provideWalletPresenter(appConfiguration: AppConfiguration): PaymentSdkInitializer {
        return PaymentSdkInitializer(activity, appConfiguration)
    }

    /**
     * Each call creates a separate instance; nothing is cached here.
     */
    fun provideCardTypeToIconMapper(): CardTypeIcons {
        return CardTypeIcons()
    }

    fun provideCardMapper(): BraintreeErrorMapper {
        return BraintreeErrorMapper()
    }

}
