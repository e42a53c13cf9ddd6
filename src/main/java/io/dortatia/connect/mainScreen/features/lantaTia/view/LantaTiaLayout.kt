/*
 * Displays a card whose content and visibility are driven by an injected presenter. Construction
 * injects the presenter through a Dagger component, hides the view, routes clicks to the presenter
 * and then starts it, so the presenter may call back into the view during start. The presenter
 * pushes header, pickup and dropoff text and triggers animateIn and animateOut, while the view's
 * alpha, scale and translation carry the shown or hidden state between those calls.
 */
package io.dortatia.connect.mainScreen.features.lantaTia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AnticipateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import lantaTia.LantaTiaModule
import lantaTia.DaggerLantaTiaComponent
import activeride.ActiveRideContract as LantaTiaContract
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.lantaTia.model.LantaTiaModel
import io.dortatia.connect.utils.animateWithAction
import io.dortatia.connect.utils.createAnimator
import io.dortatia.connect.utils.getVerticalSpace
import io.dortatia.connect.utils.nullToVisibility
import javax.inject.Inject

class LantaTiaLayout(context: Context,
                           attrs: AttributeSet) : ConstraintLayout(context, attrs), LantaTiaView {

    @Inject lateinit var lantaTiaPresenter: LantaTiaContract

    /**
     * Inflated on first access, and attaches the inflated children to this layout.
     */
    private val binding by lazy(LantaTiaBindingInitializer(this))

    init {
        initialize()
    }

    /**
     * Injection must come first because the presenter is lateinit, and hiding precedes start so
     * that any animateIn the presenter calls fades in from alpha 0.
     */
    private fun initialize() {
        injectDependencies()
        hideInstantly()
        setupClickListener()
        lantaTiaPresenter.start()
    }

    private fun hideInstantly() {
        alpha = 0f
        scaleX = 0.5f
        scaleY = 0.5f
    }

    private fun setupClickListener() {
        setOnClickListener { lantaTiaPresenter.onRideCardClicked() }
    }

    override fun View.getLayoutId(): Int {
        return R.layout.feature_active_ride_card
    }

    override fun View.injectDependencies() {
        DaggerLantaTiaComponent.builder()
                .setDependencies(getMainScreenComponent())
                .setModule(LantaTiaModule(this@LantaTiaLayout))
                .build()
                .injectLayout(this@LantaTiaLayout)
    }

    /**
     * A null header clears the title and description, but the icon image is only replaced when an
     * id is given, so the old image stays while visibility follows the null icon.
     */
    private fun setHeader(header: LantaTiaModel.Header?) {
        with(binding) {
            lantaTiaHeaderText.text = header?.title
            lantaTiaHeaderText.contentDescription = header?.contentDescription
            header?.icon?.let { lantaTiaHeaderIcon.setImageResource(it) }
            lantaTiaHeaderIcon.visibility = nullToVisibility(header?.icon)
        }
    }

    override fun setHeader(header: LantaTiaModel.Header?, animate: Boolean) {
        if (animate) {
            animateWithAction {
                // The contents swap when the animation starts, not when it ends.
                createAnimator()?.withStartAction { setHeader(header) }
            }
        } else {
            setHeader(header)
        }
    }

    override fun animateIn() {
        show()
        translationY = 0f
        // Fades only from the fully hidden state, so repeated calls on a visible card do not
        // restart the fade.
        if (alpha == 0f) {
            createAnimator()?.setDuration(200)?.alpha(1f)
        }
    }

    override fun animateOut() {
        animate().setDuration(300)
                .setInterpolator(AnticipateInterpolator())
                .translationY(-getVerticalSpace().toFloat())
                .withEndAction {
                    // Resetting alpha to 0 here lets the next animateIn fade in again.
                    hide()
                    hideInstantly()
                }
    }

    override fun setPickupText(text: String?) {
        binding.activeRidePickupText.text = text
        binding.activeRidePickupText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun setDropoffText(text: String?) {
        binding.activeRideDropoffText.text = text
        binding.activeRideDropoffText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.addAction(AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                context.getString(R.string.see_details_action)))
    }
}
