/*
 * Shows a bottom-anchored dialog that summarises an intermodal trip from an
 * IntermodalDisclaimerModel: a title, the ride segments in a list, the passenger text and an
 * optional payment method. The constructor inflates the binding, sets it as content, styles the
 * window and then fills the views. Button taps go to caller-supplied callbacks, which do nothing
 * until setPositiveAction or setNegativeAction assigns them. A touch on the interceptor view
 * cancels the dialog without running either callback.
 */
package app.routes

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.ui.binding.IntermodalDisclaimerBinding
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.routes.model.IntermodalDisclaimerModel
import io.dortatia.connect.utils.setAccessibilityActionRes

class IntermodalDisclaimerDialog(
    private val intermodalDisclaimerModel: IntermodalDisclaimerModel,
    context: Context
) : Dialog(context) {

    private val binding: IntermodalDisclaimerBinding =
        IntermodalDisclaimerBinding.inflate(LayoutInflater.from(context))
    /**
     * Both actions default to no-ops, and the click handlers read these vars at tap time, so an
     * action assigned after construction still takes effect.
     */
    internal var positiveAction: () -> Unit = {}
    internal var negativeAction: () -> Unit = {}

    /**
     * Declared above the init block on purpose: property initializers and init run in source
     * order, and populateViews needs this adapter to already exist.
     */
    private val rideDetailAdapter = RideDetailSegmentAdapter()

    init {
        setContentView(binding.root)
        configureWindow()
        populateViews()
    }

    private fun populateViews() {
        binding.intermodalDisclaimerTitleTextView.text = intermodalDisclaimerModel.title
        rideDetailAdapter.setSegments(intermodalDisclaimerModel.rideDetailSegmentModels)
        binding.intermodalRouteOverviewRecyclerView.adapter = rideDetailAdapter
        binding.intermodalDisclaimerPositiveButton.text = intermodalDisclaimerModel.positiveButtonText
        binding.intermodalDisclaimerPassengersTextView.text = intermodalDisclaimerModel.passengerText
        // Without a payment method, the whole payment group is removed from layout.
        binding.intermodalDisclaimerPaymentGroup.visibility =
            if (intermodalDisclaimerModel.paymentMethodModel.isPaymentMethodVisible) View.VISIBLE else View.GONE
        binding.intermodalDisclaimerPaymentTextView.text = intermodalDisclaimerModel.paymentMethodModel.paymentMethodTypeText
        binding.interModalDisclaimerPaymentTypeImageView.visibility =
            if (intermodalDisclaimerModel.paymentMethodModel.isPaymentMethodIconVisible) View.VISIBLE else View.GONE
        // The icon resource is read only when the icon is shown, so paymentMethodIconResId is
        // never applied to a hidden view.
        if (intermodalDisclaimerModel.paymentMethodModel.isPaymentMethodIconVisible)
            binding.interModalDisclaimerPaymentTypeImageView.setImageResource(intermodalDisclaimerModel.paymentMethodModel.paymentMethodIconResId)
        binding.intermodalDisclaimerPositiveButton.setOnClickListener(::onPositiveClick)
        binding.intermodalDisclaimerNegativeButton.setOnClickListener(::onNegativeClick)
        binding.intermodalDisclaimerTouchInterceptorView.setOnTouchListener(::onTouchOutside)
        binding.intermodalDisclaimerPositiveButton.setAccessibilityActionRes(R.string.proceed_with_booking)
    }

    private fun onPositiveClick(view: View) {
        positiveAction()
    }

    private fun onNegativeClick(view: View) {
        negativeAction()
    }

    // Any touch outside the dialog content dismisses the dialog.
    private fun onTouchOutside(v: View, event: MotionEvent): Boolean {
        // cancel() runs any cancel listener and then dismisses the dialog; returning true consumes
        // the touch so it goes no further.
        cancel()
        return true
    }

    private fun configureWindow() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        // The window fills the screen with a transparent background and a 0.3 dim behind it, and
        // the content sits at the bottom.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setDimAmount(0.3f)
        window?.attributes?.windowAnimations = R.style.BottomDisclaimerDialogAnimation
    }

    fun setPositiveAction(action: () -> Unit) {
        positiveAction = action
    }

    fun setNegativeAction(action: () -> Unit) {
        negativeAction = action
    }
}
