/*
 * Shows the operational-hours bottom sheet over a black backdrop and carries out an injected
 * presenter's commands on it. Construction injects dependencies, makes the backdrop transparent,
 * takes the sheet behaviour from the scroll view and then starts the presenter. Slide offsets and
 * state changes travel from the sheet to the presenter. The presenter answers through the
 * OperationalHoursView methods: it moves or hides the sheet, sets the backdrop alpha, switches
 * clickability and binds the hours model into the card.
 */
package io.dortatia.connect.mainScreen.features.operationalHours.view

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import cgc.citylink.R

import app.ui.binding.OperationalHoursBinding

import io.dortatia.connect.mainScreen.features.operationalHours.model.OperationalHoursModel

import javax.inject.Inject

import operationalhours.DaggerOperationalHoursComponent
import operationalhours.OperationalHoursModule

import tortetra.BottomSheetCallback as OperationalHoursPresenter

class OperationalHoursLayout(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs), OperationalHoursView {

    /**
     * Set by injectDependencies, whose module is built with this layout. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var operationalHoursPresenter: OperationalHoursPresenter

    /**
     * Assigned only in setupBottomSheet, and every sheet method here goes through it.
     */
    private lateinit var behavior: BottomSheetBehavior<CoordinatorLayout>

    private val binding by lazy {
        OperationalHoursBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Order matters: inject fills the lateinit presenter before start() uses it, and behavior is
     * set up first so sheet calls from start() find it initialized.
     */
    init {
        initialize(context)
        initBackground()
        setupBottomSheet()
        operationalHoursPresenter.start()
    }

    override fun View.injectDependencies() {
        DaggerOperationalHoursComponent.builder()
            .mainScreenComponent(getMainScreenComponent())
            .operationalHoursModule(OperationalHoursModule(this@OperationalHoursLayout))
            .build()
            .inject(this@OperationalHoursLayout)
    }

    override fun View.getLayoutId(): Int {
        return R.layout.feature_operational_hours
    }

    /** Nothing reads the binding before the sheet is set up, so the layout is inflated before the injection. */
    override fun View.getLayoutResId(): Int? = getLayoutId()

    /**
     * Only this layout's clickability changes; child views keep their own.
     */
    override fun disableInteraction() {
        isClickable = false
    }

    override fun enableInteraction() {
        isClickable = true
    }

    override fun hideSheet() {
        // BottomSheetBehavior only moves to STATE_HIDDEN when the sheet is hideable, so that flag
        // is set first; disableHiding turns it off again.
        behavior.setHideable(true)
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun collapseSheet() {
        // Leaves the hideable flag as it is, so a sheet made hideable by hideSheet stays hideable
        // until disableHiding runs.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun disableHiding() {
        behavior.setHideable(false)
    }

    override fun setBackgroundAlpha(alpha: Int) {
        // background is the black ColorDrawable set in initBackground; for example, 128 makes it
        // roughly half-opaque black.
        background.alpha = alpha
    }

    override fun bindOperationalHours(operationalHoursModel: OperationalHoursModel) {
        // The card is looked up by id each time and binds the model itself.
        findViewById<OperationalHoursCardView>(R.id.operationalhour).bindModel(operationalHoursModel)
    }

    /**
     * The sheet is hidden again after restore, whatever position was saved.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        hideSheet()
    }

    private fun initBackground() {
        setBackgroundColor(Color.BLACK)
        // The black background starts fully transparent; setBackgroundAlpha later raises it within
        // the Drawable range 0 to 255.
        background.alpha = 0
    }

    private fun setupBottomSheet() {
        // from throws unless the layout params of bottomSheetScrollView carry a
        // BottomSheetBehavior, so the view must already be inflated here. setBottomSheetCallback
        // keeps a single callback and replaces any earlier one.
        behavior = BottomSheetBehavior.from<CoordinatorLayout>(findViewById(R.id.bottomSheetScrollView)).apply {
            // Slide offsets and state changes go to the presenter unchanged; this view keeps no
            // sheet logic of its own.
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    operationalHoursPresenter.onSlide(slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    operationalHoursPresenter.onSheetStateChanged(newState)
                    // The card is bound after the sheet starts to collapse: laid out again, the collapsed sheet shows
                    // the card as bound, not as it was when the collapse began.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) bottomSheet.requestLayout()
                }
            })
        }
    }

    companion object
}
