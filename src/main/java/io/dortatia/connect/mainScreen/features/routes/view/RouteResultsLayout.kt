/*
 * Shows route results as a horizontal RecyclerView of cards and forwards list and adapter events
 * to an injected presenter, which in turn drives card actions, scrolling, the error panel and the
 * action button through the RouteResultsView methods. Construction inflates the layout, sets the
 * background, wires listeners and Rx subscriptions, then starts the presenter. Adapter streams are
 * collected in one CompositeDisposable, which onDestroy disposes together with the adapter.
 * Per-card actions look up the view holder bound at a position and do nothing when none is bound.
 */
package io.dortatia.connect.mainScreen.features.routes.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.RideBookingManager
import cgc.citylink.R
import config.AppConfiguration
import app.ui.binding.ResultsBinding
import icons.IconDrawable
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.dortatia.connect.utils.appendImageSpan
import io.dortatia.connect.utils.findViewHolderAt
import io.dortatia.connect.utils.getNotNullViewHolders
import io.dortatia.connect.utils.getPrimaryLocale
import app.mainscreen.MainScreenView as RouteResultsPresenter
import routes.RoutesInjector
import routes.RoutesModule
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RouteResultsLayout(

    context: Context,
    attrs: AttributeSet

) : ConstraintLayout(context, attrs), RouteResultsView {

    /**
     * lateinit, so reading it before it is set throws UninitializedPropertyAccessException; setUp
     * calls start() on it, and every listener reads it when it fires.
     */
    @Inject
    lateinit var routesPresenter: RouteResultsPresenter

    @Inject
    lateinit var appConfiguration: AppConfiguration

    /**
     * Holds every subscription made in the observe* methods; once onDestroy disposes it, any later
     * add is disposed at once.
     */
    private val disposables = CompositeDisposable()

    private val adapter = RouteResultsAdapter()
    /**
     * Lazy, so the layout is inflated and attached as a child on first access, which happens in
     * bindListeners during setUp.
     */
    private val binding by lazy { ResultsBinding.inflate(LayoutInflater.from(context), this, true) }


    /**
     * Kotlin runs initializers in declaration order, so disposables, adapter and the binding
     * delegate already exist when setUp runs here.
     */
    init {
        setUp(context)
    }


    private fun bindListeners() {
        binding.resultsRecyclerViewPager.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.resultsRecyclerViewPager.adapter = adapter

        // Each page change passes the new position to the presenter.
        binding.resultsRecyclerViewPager.addOnPageChangedListener { _, position ->
            routesPresenter.showMessageRes(position)
        }

        binding.resultsRecyclerViewPager.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The presenter sees the new scroll state before the base class handles it.
                routesPresenter.onScrollStateChanged(newState)
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // Each adapter callback is forwarded to one presenter method, passing the callback
        // argument where there is one.
        adapter.setOnPassengerButtonClick {
            routesPresenter.hideView(it)
        }

        adapter.setOnErrorActionClick {
            routesPresenter.drawRoute(it)
        }

        adapter.setOnRideShareUnavailable {
            routesPresenter.hideKeyboard()
        }

        adapter.setOnRideSharePrebookingUnavailable {
            routesPresenter.closeDrawer()
        }

        adapter.setOnSearchNotDepartingNow {
            routesPresenter.hideLoading()
        }

        adapter.setOnBookableAccessibilityOptionUnsupported {
            routesPresenter.showLoading()
        }

        adapter.setOnSearchTimeNotSupported {
            routesPresenter.onLogout()
        }
        adapter.setOnCannibalisedRouteClick {
            routesPresenter.showToast(it)
        }

        // While RideBookingManager.disabled is true, the dialog is shown in place of
        // showRideDetails for that click.
        adapter.setOnBookButtonClick {
            if (RideBookingManager.disabled) {
                showDuplicateBookingDialog()
            } else {
                routesPresenter.showRideDetails(it)
            }
        }

        adapter.setOnPhoneCallIntent {
            routesPresenter.startExternalIntent(it)
        }
    }

    private fun applyBackground(): Unit =
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_transparent))

    private fun initSubscriptions() {
        // bindListeners runs first and is the first to touch binding, so inflation happens before
        // the five adapter streams are subscribed.
        bindListeners()
        observeTouches()
        observeRouteSelection()
        observeCount()
        observePageIndex()
        observeSelectionChanges()
    }

    private fun showDuplicateBookingDialog() {
        val builder= AlertDialog.Builder(context)
        val dialog = builder.create()
        builder.setTitle("Alert !")
        builder.setMessage("Please note that multiple bookings are not permitted. Kindly complete your existing bookings before proceeding.")
        builder.setPositiveButton("OK") { dialog1, _ -> dialog.cancel() }
        // Back presses and taps outside do not dismiss the dialog.
        builder.setCancelable(false)
        builder.show()
    }

    private fun observePageIndex() {
        disposables.add(
            adapter.observeAccessibilityCardFocus()
                .subscribe { routesPresenter.showErrorMessageRes(it) })
    }

    private fun observeSelectionChanges() {
        disposables.add(
            adapter.observeAccessibilityCardTitleFocus()
                .subscribe { routesPresenter.selectTab(it) })
    }

    private fun observeCount() {
        disposables.add(
            adapter.observeBottomSheetScroll()
            .subscribe {
                routesPresenter.showDialogMessage(it)

            }
        )
    }

    private fun observeRouteSelection() {
        // distinctUntilChanged runs before the filter, so only consecutive equal selections
        // collapse: (A,0),(A,0),(B,-1),(B,2) reach showFragment as (A,0) then (B,2), but
        // (A,0),(A,-1),(A,0) calls it twice with (A,0), because the -1 breaks the run before it is
        // filtered out.
        adapter.observeBottomSheetState()
            .distinctUntilChanged()
            .filter { it.index != -1 }
            .let { disposables.add(it.subscribe { selection -> routesPresenter.showFragment(selection.state, selection.index) }) }
    }

    private fun setUp(context: Context) {
        initHost(context)
        applyBackground()
        initSubscriptions()
        // The presenter starts only after the background, listeners and adapter streams are in
        // place.
        routesPresenter.start()
    }

    private fun observeTouches() {
        disposables.add(
            adapter.observeTouchInterceptor()
                .subscribe { routesPresenter.handleTouch(it) })
    }

    /**
     * Position-based card methods act only on a holder currently bound at that position; when
     * findViewHolderAt returns null, nothing happens.
     */
    override fun pauseItemAt(position: Int) {
        binding.resultsRecyclerViewPager.findViewHolderAt<RouteResultsAdapter.RouteViewHolder>(position)
            ?.showCheckoutComponent()
    }

    override fun activateItemAt(position: Int) {
        binding.resultsRecyclerViewPager.findViewHolderAt<RouteResultsAdapter.RouteViewHolder>(position)
            ?.enableBottomSheetTouch()
    }

    override fun hideActionButton() {
        binding.deepLinkButton.hide()
    }

    /**
     * The module receives this layout as its view, and bind targets the layout rather than the
     * View receiver.
     */
    override fun View.injectDependencies() {
        RoutesInjector.builder()
            .viewHelper(createScope())
            .routesModule(RoutesModule(this@RouteResultsLayout))
            .build()
            .bind(this@RouteResultsLayout)
    }

    override fun View.getLayoutId(): Int = R.layout.feature_results

    override fun highlightItemAt(position: Int) {
        // Waits briefly, then acts on the card on the main thread
        Single.just(Unit)
            .delay(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The holder is looked up after the 100 ms delay, so focus goes to whatever card
                // is bound at that position by then; observeOn moves this work back to the main
                // thread, where views may be touched.
                binding.resultsRecyclerViewPager.findViewHolderAt<RouteResultsAdapter.RouteViewHolder>(position)
                    ?.performAccessibilityFocus()
            }
    }

    override fun showRoutes() {
        with(binding.resultsRecyclerViewPager) {
            visibility = View.VISIBLE
        }
    }

    override fun hideRoutes() {
        with(binding.resultsRecyclerViewPager) {
            visibility = View.GONE
        }
    }

    override fun scrollToRoute(position: Int) {
        binding.resultsRecyclerViewPager.scrollToPosition(position)
    }

    override fun resetAllItems() {
        // Settles the bottom sheet of each bound card; the ?. skips the loop when the helper
        // returns null.
        binding.resultsRecyclerViewPager.getNotNullViewHolders<RouteResultsAdapter.RouteViewHolder>()
            ?.forEach { it.settleBottomSheet() }
    }

    override fun setRouteModels(routeModelList: List<RouteModel>) {
        adapter.setRouteModels(routeModelList)
    }

    override fun releaseAllItems() {
        // Disables bottom sheet touch on each bound card, again skipping when the helper returns
        // null.
        binding.resultsRecyclerViewPager.getNotNullViewHolders<RouteResultsAdapter.RouteViewHolder>()
            ?.forEach { it.disableBottomSheetTouch() }
    }

    override fun onDestroy() {
        // Adapter subscriptions are disposed before the adapter itself.
        disposables.dispose()
        adapter.dispose()
    }

    override fun openActivity(intent: Intent) {
        // When findHostActivity returns null, the intent is not started.
        findHostActivity()?.run {
            startActivity(intent)
        }
    }

    override fun hideError() {
        binding.routesErrorLayout.visibility = View.GONE
    }

    override fun showLoadError() {
        // Passes no errorIcon, so the interface default, a transparent color resource, is set as
        // the image.
        showRouteResultsError(resources.getString(R.string.routes_error_title),resources.getString(R.string.routes_error_description))
    }

    override fun showActionButton(buttonText: String) {
        val context = context
        val drawable = IconDrawable(context, R.drawable.icon_launch_app)
        // Uppercased with the primary locale, e.g. "open app" is shown as "OPEN APP" with the
        // launch icon span appended, while contentDescription keeps "open app" for screen readers.
        val button = buttonText.uppercase(resources.getPrimaryLocale())
        val spannableText = button.appendImageSpan(drawable, 2)
        binding.deepLinkButton.setText(spannableText)
        binding.deepLinkButton.contentDescription = buttonText
        binding.deepLinkButton.show()
        // Each call replaces the previous click listener.
        binding.deepLinkButton.setOnClickListener { routesPresenter.refreshRides() }
    }

    override fun refreshItemAt(position: Int) {
        binding.resultsRecyclerViewPager.findViewHolderAt<RouteResultsAdapter.RouteViewHolder>(position)
            ?.hideCheckoutComponent()
    }

    override fun showRouteResultsError(title: String, description: String, errorIcon: Int) {
        // Inside run the receiver is the error layout, but its children are still reached through
        // binding.
        binding.routesErrorLayout.run {
            visibility = View.VISIBLE
            binding.routesErrorImage.setImageResource(errorIcon)
            binding.routesErrorTitleTextView.text = title
            binding.routesErrorDescriptionTextView.text = description
        }
    }

    override fun smoothScrollToRoute(position: Int) {
        binding.resultsRecyclerViewPager.smoothScrollToPosition(position)
    }
}
