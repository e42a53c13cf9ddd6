/*
 * Builds the booked-rides screen as a ConstraintLayout that also acts as QuariRixView.
 * Construction injects the presenter and adapter, then styles the background and toolbar, wires
 * the list, and finally calls start on the presenter. Adapter row callbacks and the toolbar's
 * close click are forwarded to the injected QuariRixActions. The view methods let callers replace
 * the ride list or toggle the empty state.
 */
package io.dortatia.connect.mainScreen.features.quariRix.view

import app.quaririx.QuariRixAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import cgc.citylink.R
import app.ui.binding.QuariRixBinding
import app.ui.binding.QuariRixEmptyBinding
import app.di.quariRix.QuariRixComponent
import app.di.quariRix.QuariRixModule
import io.dortatia.connect.mainScreen.features.quariRix.model.UpcomingRideModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.di.quaririx.QuariRixActions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class QuariRixLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs), QuariRixView {

    @Inject
    lateinit var quariRixPresenter: QuariRixActions

    @Inject
    lateinit var quariRixAdapter: QuariRixAdapter

    /**
     * Inflating with attachToParent true adds the layout's views as children of this layout; the
     * first access, in setUpToolbar, triggers the inflation.
     */
    private val binding by lazy {
        QuariRixBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        initialize()
    }

    private fun applyBackground() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_light))
    }

    /**
     * Injection must run first because every later step reads the lateinit presenter or adapter,
     * and start runs last so the list and its listeners are already in place.
     */
    private fun initialize() {
        injectDependencies()
        applyBackground()
        setUpToolbar()
        setUpRecyclerView()
        quariRixPresenter.start()
    }

    private fun setUpRecyclerView() {
        // Stable ids are set here, before setAdapter, because RecyclerView rejects setHasStableIds
        // once the adapter has registered observers.
        setUpRecyclerViewAnimations()
        binding.quariRixRecyclerView.setAdapter(quariRixAdapter)
        // Each row callback hands its booking id to the matching presenter action: a ride click
        // confirms, cancel cancels, and dismiss updates seats.
        quariRixAdapter.rideClickListener = { bookingId -> quariRixPresenter.confirmRide(bookingId) }
        quariRixAdapter.cancelClickListener = { bookingId -> quariRixPresenter.cancelBooking(bookingId) }
        quariRixAdapter.dismissClickListener = { bookingId -> quariRixPresenter.updateBookingSeats(bookingId) }
        setAccessibilityDelegate(binding.quariRixRecyclerView)
    }

    private fun setUpRecyclerViewAnimations() {
        quariRixAdapter.setHasStableIds(true)
        val layoutManager = object :
                LinearLayoutManager(
                        context) {
            // Returning true enables predictive item animations, so rows moving in from off-screen
            // during a removal are animated as well.
            override fun supportsPredictiveItemAnimations() = true
        }
        binding.quariRixRecyclerView.setLayoutManager(layoutManager)
        val animator = DefaultItemAnimator()
        // Removals animate over 500 ms instead of the animator's default duration.
        animator.setRemoveDuration(500)
        binding.quariRixRecyclerView.setItemAnimator(animator)
    }

    private fun setUpToolbar() {
        binding.quariRixToolbar.toolbar.apply {
            title = resources.getString(R.string.booked_rides)
            navigationIcon = resources.getDrawable(R.drawable.icon_close_light, null)
            navigationContentDescription = resources.getString(R.string.back)
            setNavigationOnClickListener { quariRixPresenter.returnToMainScreen() }
        }
    }

    // Adds a "see details" click action to the accessibility info of each ride item
    class SeeDetailsAccessibilityDelegate(recyclerView: RecyclerView) : RecyclerViewAccessibilityDelegate(recyclerView) {

        /**
         * A new item delegate is built on each call; it keeps the base item behaviour and only
         * adds the labelled action.
         */
        override fun getItemDelegate(): AccessibilityDelegateCompat = object : RecyclerViewAccessibilityDelegate.ItemDelegate(this) {

            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val see_details_action_string = host.context.getString(R.string.see_details_action)
                // Reusing ACTION_CLICK with a custom label changes what screen readers announce,
                // while activating it still performs the row's ordinary click.
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK,
                        see_details_action_string))
            }
        }
    }


    private fun setAccessibilityDelegate(rvOccurrences: RecyclerView) {
        // Replaces the RecyclerView's default accessibility delegate, so every row node gets the
        // see-details label.
        rvOccurrences.setAccessibilityDelegateCompat(SeeDetailsAccessibilityDelegate(rvOccurrences))
    }


    override fun showQuariRix(upcomingRideModels: List<UpcomingRideModel>) {
        quariRixAdapter.updateRides(upcomingRideModels)
    }

    // Fades the empty state in after a short delay on the main thread
    override fun showEmptyState() {
        // The view becomes visible after 500 ms, then fades from its current alpha to 1 over
        // another 500 ms, so it is fully shown about one second after the call.
        Single.just(Unit)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.quariRixEmptyLayout.emptyStateView.visibility = VISIBLE
                    binding
                            .quariRixEmptyLayout
                            .emptyStateView
                            .animate().setDuration(500).alpha(1f)
                })
    }

    override fun hideEmptyState() {
        // Resetting alpha to 0 makes the next showEmptyState fade in from fully transparent rather
        // than appear at once.
        binding.quariRixEmptyLayout.emptyStateView.alpha = 0f
        binding.quariRixEmptyLayout.emptyStateView.visibility = GONE
    }

    override fun View.injectDependencies() {
        QuariRixComponent.builder()
                .appComponent(getMainScreenComponent())
                .module(QuariRixModule(this@QuariRixLayout))
                .build()
                .bindLayout(this@QuariRixLayout)
    }

    override fun View.getLayoutId() = R.layout.feature_upcoming_rides

    // The empty state is the whole of its included layout.
    private val QuariRixEmptyBinding.emptyStateView get() = container
}
