/*
 * Turns failures from network calls, server error payloads and payment validation into
 * ErrorViewModel values for display. mapThrowable is the entry point: it parses the body of an
 * HTTP error with Gson into an error model, or takes the model carried by an
 * ErrorDataModelException. mapErrorModel then picks an ErrorTypeEnum from the server code while
 * keeping the server's user-friendly title and description. Connectivity and payment failures get
 * their text from string resources, and anything unrecognised falls back to genericError.
 * Unexpected failures are reported to the analytics tracker.
 */
package app.errors

import android.content.res.Resources
import android.util.Log
import cgc.citylink.R
import com.braintreepayments.api.BraintreeException
import com.braintreepayments.api.ErrorWithResponse
import com.google.gson.Gson
import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelException
import io.dortatia.connect.data.error.ExtraData
import io.dortatia.connect.data.error.UserFriendly
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.payments.braintree.addPaymentScreen.model.InvalidPaymentMethodException
import io.dortatia.connect.payments.braintree.addPaymentScreen.model.ThreeDSecureFailedException
import retrofit2.HttpException
import app.analytics3.AnalyticsTracker

/**
 * Holds no mutable state, so each call maps one throwable on its own. It uses gson for parsing,
 * resources for local strings and the tracker for exception reporting.
 */
class ErrorMapper(
    private val gson: Gson,
    private val resources: Resources,
    private val firebaseAnalyticsWrapper: AnalyticsTracker
) {

    /**
     * Called only from mapErrorModel for code DRT047. When the extra data, its validation errors
     * or the email message is null, it falls back to a GENERIC model with the server's title and
     * description.
     */
    private fun errorForExtraData(data: ExtraData?, friendly: UserFriendly, model: ErrorDataModel): ErrorViewModel {
        // A validation error on the email field is shown as an invitation email error
        // with that validation message as its description.
        val defaultValue = ErrorViewModel(
            model.code,
            friendly.title,
            friendly.description,
            ErrorTypeEnum.GENERIC
        )
        return data?.validationErrors?.email?.let {
            ErrorViewModel(model.code, friendly.title, it, ErrorTypeEnum.REQUEST_INVITATION_EMAIL)
        } ?: defaultValue
    }

    private fun isBraintreeFailure(e: Throwable): Boolean =
        e is ThreeDSecureFailedException ||
            e is InvalidPaymentMethodException ||
            e is ErrorWithResponse ||
            e is BraintreeException

    /**
     * Keeps the server's code, title and description and chooses only the type. Several codes
     * share a type, for example USR100 and USR110 both give LOGIN_CREDENTIALS, and any unlisted
     * code gives GENERIC.
     */
    private fun mapErrorModel(model: ErrorDataModel): ErrorViewModel {
        val friendly = model.userFriendly
        val errorType = when (model.code) {
            "USR100" -> ErrorTypeEnum.LOGIN_CREDENTIALS
            "USR110" -> ErrorTypeEnum.LOGIN_CREDENTIALS
            "USR120" -> ErrorTypeEnum.LOGIN_EMAIL
            "USR130" -> ErrorTypeEnum.REGISTER_GENERIC
            "USR200" -> ErrorTypeEnum.REGISTER_INVITATION_CODE
            "USR201" -> ErrorTypeEnum.REGISTER_INVITATION_CODE
            "USR202" -> ErrorTypeEnum.REGISTER_INVITATION_CODE
            "USR210" -> ErrorTypeEnum.REGISTER_EMAIL
            "USR250" -> ErrorTypeEnum.REGISTER_EMAIL
            "USR230" -> ErrorTypeEnum.REGISTER_PASSWORD
            "USR240" -> ErrorTypeEnum.REGISTER_PASSWORD
            "USR253" -> ErrorTypeEnum.REGISTER_PHONE_NUMBER
            "PROMO900" -> ErrorTypeEnum.REFERRAL_CODE_NOT_VALID
            "PROMO002" -> ErrorTypeEnum.PROMO_CODE_NOT_VALID
            "PROMO0013" -> ErrorTypeEnum.PROMO_CODE_NOT_VALID
            "USR220" -> ErrorTypeEnum.REGISTER_EMAIL
            "USR300" -> ErrorTypeEnum.EMAIL_VERIFICATION
            "USR281" -> ErrorTypeEnum.ACCOUNT_LOCKED
            "USR311" -> ErrorTypeEnum.UNAUTHORIZED
            "USR390" -> ErrorTypeEnum.ACCOUNT_DISABLED
            "DRT198" -> ErrorTypeEnum.REGISTER_OTP_CODE
            "DRT196", "DRT197" -> ErrorTypeEnum.REGISTER_PHONE_NUMBER
            "PAS011" -> ErrorTypeEnum.REGISTER_OTP_CODE
            "PAS010" -> ErrorTypeEnum.ACCOUNT_SUSPENDED
            "DRT001" -> ErrorTypeEnum.UNAUTHORIZED
            "DRT029" -> ErrorTypeEnum.PAYMENT_FAILED
            "DRT030" -> ErrorTypeEnum.PAYMENT_FAILED
            "DRT090" -> ErrorTypeEnum.PAYMENT_FAILED
            "DRT077" -> ErrorTypeEnum.PAYMENT_FAILED
            "DRT019" -> ErrorTypeEnum.REQUEST_INVITATION_EMAIL
            "DRT067" -> ErrorTypeEnum.UNSIGNED_LEGAL_DOCUMENTS
            "DRT004" -> ErrorTypeEnum.BOOKING_NOT_CONFIRMED
            "DRT010" -> ErrorTypeEnum.RIDE_REQUEST_NOT_ACCEPTED
            "DRT037" -> ErrorTypeEnum.CLIENT_VERSION_NOT_SUPPORTED
            "DRT018" -> ErrorTypeEnum.UNCONFIRMED_EMAIL
            "CON008" -> ErrorTypeEnum.POINTS_TOO_CLOSE
            "DRT047" -> return errorForExtraData(model.extraData, friendly, model)
            else -> ErrorTypeEnum.GENERIC
        }
        return ErrorViewModel(model.code, friendly.title, friendly.description, errorType)
    }

    /**
     * Fallback built from local strings rather than server text, with code "000". Its type is left
     * to the ErrorViewModel constructor's default.
     */
    fun genericError(): ErrorViewModel {
        val title = resources.getString(R.string.generic_error_title)
        val message = resources.getString(R.string.generic_error_message)
        return ErrorViewModel("000", title, message)
    }

    /**
     * Branch order decides the result: HTTP errors come first, then server error models, then
     * connectivity, then payment failures. Anything else is logged and mapped to the generic
     * error.
     */
    fun mapThrowable(throwable: Throwable): ErrorViewModel {
        Log.d("ErrorMapper", "Error: ", throwable)
        return if (throwable is HttpException) {
            try {
                // A missing body, unparseable JSON or any failure during mapping lands in the
                // catch below and yields the generic error instead of propagating.
                val json = throwable.response()?.errorBody()?.string() ?: ""
                val exception = gson.fromJson(json, ErrorDataModelException::class.java)
                // Every parsed HTTP error is reported, unlike the ErrorDataModelException branch
                // below, which reports only codes that map to GENERIC.
                firebaseAnalyticsWrapper.logException(throwable)
                mapErrorModel(exception.error)
            } catch (ex: Exception) {
                Log.d("ErrorMapper", "Error trying to map HttpException", ex)
                firebaseAnalyticsWrapper.logException(ex)
                genericError()
            }
        } else when {
            throwable is ErrorDataModelException -> {
                val viewModel = mapErrorModel(throwable.error)
                // Only codes that fall through to GENERIC are reported to analytics.
                if (viewModel.errorType == ErrorTypeEnum.GENERIC) {
                    firebaseAnalyticsWrapper.logException(throwable)
                }
                viewModel
            }

            throwable.isNetworkError() -> {
                val title = resources.getString(R.string.no_internet_error_title)
                val message = resources.getString(R.string.no_internet_error_message)
                ErrorViewModel("000", title, message, ErrorTypeEnum.NO_INTERNET)
            }

            // All payment validation failures share one dialog title and message, with no specific
            // error type.
            isBraintreeFailure(throwable) -> {
                val title = resources.getString(R.string.validating_payment_method_failed_dialog_title)
                val message = resources.getString(R.string.validating_payment_method_failed_dialog_message)
                ErrorViewModel("000", title, message)
            }

            else -> {
                firebaseAnalyticsWrapper.logException(throwable)
                genericError()
            }
        }
    }

    companion object
}
