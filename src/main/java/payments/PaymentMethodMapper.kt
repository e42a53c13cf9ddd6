/*
 * Turns a Wallet into the ordered list of rows for a payment-method list screen.
 * mapDataModelToViewModel walks the wallet's stored methods in order and converts each type string
 * into a PaymentMethodItemType. For each method it fills a title, subtitle, icon and expiry flag
 * by type, using Android string and drawable resources and the card-icon lookup. After the stored
 * methods it appends rows for adding PayPal, SEPA and a credit card, in that order, each gated by
 * a flag from backendConfigurationInteractor. Every call builds and returns a new list.
 */
package payments

import android.content.res.Resources

import app.detail.di.BackendConfigurationInteractor

import braintree.CardTypeIcons

import cgc.citylink.R

import io.dortatia.connect.data.payments.BasePaymentMapper
import io.dortatia.connect.data.payments.Wallet
import io.dortatia.connect.data.payments.displayableLastFourDigits
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemType
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemType.*

import java.util.Locale

class PaymentMethodMapper(
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val resources: Resources,
    private val cardTypeToIconMapper: CardTypeIcons
) : BasePaymentMapper<List<PaymentMethodItemModel>> {

    /**
     * Each stored method yields exactly one row, even for UNKNOWN types or missing properties; in
     * those cases name, extraInformation and iconResId stay null and isExpired stays false.
     */
    override fun mapDataModelToViewModel(dataModel: Wallet): List<PaymentMethodItemModel> {
        val paymentMethods = mutableListOf<PaymentMethodItemModel>()
        dataModel.paymentMethods.forEach { paymentMethod ->
            val paymentMethodDataId = paymentMethod.id
            val paymentMethodType = paymentMethod.type.toPaymentMethodItemType()
            // A row is marked active when its id equals the wallet's activePaymentMethodId.
            val isPaymentMethodActive = paymentMethod.id == dataModel.activePaymentMethodId
            var title: String? = null
            var subtitle: String? = null
            var iconResource: Int? = null
            var isExpired = false
            when (paymentMethodType) {
                WALLET -> {
                    title = resources.getString(R.string.wallet)
                    iconResource = R.drawable.icon_wallet
                }
                CASH -> {
                    title = resources.getString(R.string.cash)
                    iconResource = R.drawable.icon_cash
                }
                CREDIT_CARD -> {
                    // Card fields are filled only when properties is non-null. Inside this block
                    // the local cardType shadows the property, which is why the raw value is read
                    // as this.cardType below.
                    with(paymentMethod.properties) {
                        if (this != null) {
                            // Capitalises only the first character using Locale.ROOT, so "visa"
                            // becomes "Visa" whatever the device locale.
                            val cardType = cardType?.replaceFirstChar {
                                it.toString().uppercase(Locale.ROOT)
                            }
                            // The icon lookup gets the fully lowercased raw type, so "Visa" and
                            // "VISA" both become "visa".
                            val lowerCaseCardType = this.cardType?.lowercase()
                            iconResource = cardTypeToIconMapper.getCardIconResource(lowerCaseCardType)
                            // This assignment must come before the when below, because the bare
                            // isExpired there resolves to this local variable, not to the card
                            // property.
                            isExpired = this.isExpired
                            // An expired card shows the expired string in place of its expiry
                            // date.
                            val expirationDate = when {
                                isExpired -> resources.getString(R.string.expired)
                                else -> expiryDate
                            }
                            // The subtitle is the displayable last four digits, then a bullet,
                            // then the date or the expired text.
                            subtitle = "${this.displayableLastFourDigits()} • $expirationDate"
                            title = cardType
                        }
                    }
                }
                PAYPAL -> {
                    title = resources.getString(R.string.add_paypal_payment_method)
                    iconResource = R.drawable.icon_paypal
                    subtitle = paymentMethod.properties?.email
                }
                CARD_IN_VEHICLE -> {
                    title = resources.getString(R.string.card_in_vehicle)
                    iconResource = R.drawable.icon_card_in_vehicle
                }
                SITPASS -> {
                    title = resources.getString(R.string.sitpass)
                    iconResource=R.drawable.sit_pass_icon
                    subtitle= resources.getString(R.string.sitpass_in_vehicle)
                }
                SEPA -> {
                    // As with cards, a SEPA method without properties keeps a null title, icon and
                    // subtitle.
                    val properties = paymentMethod.properties
                    if (properties != null) {
                        title = resources.getString(R.string.sepa_payment_method)
                        iconResource = R.drawable.ic_sepa_payment
                        subtitle = properties.displayableLastFourDigits()
                    }
                }
                else -> {
                }
            }
            val newDataItem = PaymentMethodItemModel(
                id = paymentMethodDataId,
                name = title,
                extraInformation = subtitle,
                type = paymentMethodType,
                iconResId = iconResource,
                isActive = isPaymentMethodActive,
                isExpired = isExpired
            )

            paymentMethods.add(newDataItem)
        }
        // Action rows follow the stored methods in a fixed order: add PayPal, then add SEPA, then
        // add credit card.
        if (shouldAddPaypal(dataModel)) {
            addPaypalItem(paymentMethods)
        }
        if (shouldAddSepa()) {
            addSepaItem(paymentMethods)
        }
        if (canAddCreditCard(dataModel)) {
            addCreditCardItem(paymentMethods)
        }
        return paymentMethods
    }

    /**
     * Action rows set only name, type and icon; their other fields come from
     * PaymentMethodItemModel defaults.
     */
    private fun addCreditCardItem(
        paymentMethods: MutableList<PaymentMethodItemModel>
    ) {
        paymentMethods.add(PaymentMethodItemModel(
            name = resources.getString(R.string.add_digital_payment),
            type = ADD_CREDIT_CARD,
            iconResId = R.drawable.icon_add_credit_card
        ))
    }

    private fun addPaypalItem(paymentMethods: MutableList<PaymentMethodItemModel>) {
        paymentMethods.add(PaymentMethodItemModel(
            name = resources.getString(R.string.add_paypal_payment_method),
            type = ADD_PAYPAL,
            iconResId = R.drawable.icon_paypal
        ))
    }

    /**
     * The add-SEPA row reuses the add-credit-card drawable.
     */
    private fun addSepaItem(paymentMethods: MutableList<PaymentMethodItemModel>) {
        paymentMethods.add(PaymentMethodItemModel(
            name = resources.getString(R.string.add_sepa_payment_method),
            type = ADD_SEPA,
            iconResId = R.drawable.icon_add_credit_card
        ))
    }

    /**
     * Matching is exact and case-sensitive, so "Cash" or "credit-card" map to UNKNOWN.
     */
    private fun String.toPaymentMethodItemType(): PaymentMethodItemType {
        return when (this) {
            "cash" -> CASH
            "wallet" -> WALLET
            "credit_card" -> CREDIT_CARD
            "paypal" -> PAYPAL
            "card_in_vehicle" -> CARD_IN_VEHICLE
            "sepa" -> SEPA
            "sitpass"-> SITPASS
            else -> PaymentMethodItemType.UNKNOWN
        }
    }

    /**
     * Depends only on the backend supportsCreditCard flag.
     */
    private fun canAddCreditCard(wallet: Wallet) = backendConfigurationInteractor.supportsCreditCard

    /**
     * The add-PayPal row is offered only when PayPal is supported and no stored method has type
     * "paypal", so a wallet that already holds PayPal gets no add row.
     */
    private fun shouldAddPaypal(wallet: Wallet): Boolean {
        return backendConfigurationInteractor.supportsPaypal &&
                !wallet.paymentMethods.any {
                    it.type == "paypal"
                }
    }

    /**
     * Unlike PayPal, the add-SEPA row appears whenever SEPA is supported, even if a SEPA method is
     * already stored.
     */
    private fun shouldAddSepa() = backendConfigurationInteractor.supportsSepa
}
