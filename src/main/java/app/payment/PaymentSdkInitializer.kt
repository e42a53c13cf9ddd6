/*
 * Sets up the GoSell payment SDK for the given activity with the publishable key and package id
 * read from AppConfiguration.
 */
package app.payment

import androidx.appcompat.app.AppCompatActivity
import company.tap.gosellapi.GoSellSDK
import company.tap.gosellapi.open.enums.OperationMode
import config.AppConfiguration

class PaymentSdkInitializer(
    private val activity: AppCompatActivity,
    private val firebaseRemoteConfiguration: AppConfiguration
) {

    fun initPaymentSdk() {
        GoSellSDK.init(activity, firebaseRemoteConfiguration.tapPublishableKey, firebaseRemoteConfiguration.tapPublishPackageId)
        // The SDK locale is always English, whatever the device language.
        GoSellSDK.setLocale("en")

        resolveOperationMode(firebaseRemoteConfiguration.tapOperationMode)
    }

    fun resolveOperationMode(value: String?): OperationMode {
        return OperationMode.PRODUCTION
    }
}
