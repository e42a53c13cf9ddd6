/*
 * Applies a promo code for the current user and reports the outcome to a MessageView.
 * applyPromoCode builds the request from the session user id and the code. applyPromo clears the
 * view, runs the interactor call through scheduleIO and applyErrorHandling, and shows the
 * formatted reward on success. A failure is mapped to an ErrorViewModel. An invalid-code error
 * shows a localized message, and any other error goes to the inherited dialog handling with a
 * retry that resends the same request. Each call's subscription is registered through
 * addToDisposables.
 */
package app.promocode

import account.network.UserAccountInteractor
import android.content.res.Resources
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter
import app.errors.ErrorMapper
import cgc.citylink.R
import io.dortatia.connect.data.promoCode.ApplyPromoCodeRequest
import io.dortatia.connect.data.promoCode.Customer
import io.dortatia.connect.data.promoCode.Reward
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.utils.scheduleIO
import telleZo.MessageView
import login.UserSession
import rewards.RewardDescriptionFormatter

class PromoCodePresenter(private val promoCodeView: MessageView,
                                             private val userAccountInteractor: UserAccountInteractor,
                                             private val userAccountPersisterHelper: UserSession,
                                             private val resources: Resources,
                                             private val errorMapper: ErrorMapper,
                                             private val rewardMapper: RewardDescriptionFormatter,
                                             private val dialogHelper: DialogPresenter) : ErrorDialogPresenter(dialogHelper), PromoCodeView {

    private fun formatReward(reward: Reward) = rewardMapper.formatDescription(reward)
    private fun applyPromo(promo: ApplyPromoCodeRequest) {
        // The view is cleared before each request so an earlier success or error message does not
        // remain during a retry.
        promoCodeView.showEmpty()
        userAccountInteractor.applyPromoCode(promo).scheduleIO().applyErrorHandling()
            .subscribe({
                promoCodeView.showSuccess(formatReward(it.reward))
            }, {
                val errorViewModel = errorMapper.mapThrowable(it)
                // The retry reruns applyPromo with the same request object, so every retry clears
                // the view and opens a new subscription.
                processError(errorViewModel) { applyPromo(promo) }
            }).addToDisposables()
    }
    /**
     * Maps the Boolean onto the view's separate show and hide calls.
     */
    override fun setLoading(isShowing: Boolean) = when (isShowing) {
        true -> promoCodeView.showLoading()
        false -> promoCodeView.hideLoading()
    }

    override fun applyPromoCode(promoCode: String) {
        applyPromo(ApplyPromoCodeRequest(Customer(userAccountPersisterHelper.getUserId()), promoCode))
    }

    /**
     * Dismissing the promo code triggers no action.
     */
    override fun onPromoCodeDismissed() = Unit

    override fun processError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) {
        when (errorViewModel.errorType) {
            // Only this error type is handled here. It shows an inline message and does not use
            // tryAgainBlock.
            ErrorTypeEnum.PROMO_CODE_NOT_VALID ->
                promoCodeView.showError(resources.getString(R.string.invalid_code))
            else -> super.processError(errorViewModel, tryAgainBlock)
        }
    }
}
